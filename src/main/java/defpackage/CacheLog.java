package defpackage;

import android.util.Log;

import java.util.Locale;

/**
 * Debug log of the disk cache.
 */
public final class CacheLog {
    private static final String TAG = "CacheLog";

    private CacheLog() {
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }
}
