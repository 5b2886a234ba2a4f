package defpackage;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Writes numbered events, each with its elapsed milliseconds, to the Android log.
 */
public final class EventLogger {
    private static final String TAG = "EventLogger";

    /**
     * Lines are written at once on the calling thread, so neither argument is kept.
     */
    public static EventLogger create(Context context, Executor executor) {
        return new EventLogger();
    }

    public final void logEvent(int code, long elapsedMillis) {
        // Example: code 3 after 120 ms logs "event 3 (120 ms)".
        Log.i(TAG, "event " + code + " (" + elapsedMillis + " ms)");
    }

    /**
     * detail may be null.
     */
    public final void logResult(int code, long elapsedMillis, String result, String detail) {
        // Example: logResult(3, 120, "ok", null) logs "event 3 (120 ms): ok" with nothing after
        // it.
        Log.i(TAG, "event " + code + " (" + elapsedMillis + " ms): " + result + (detail == null ? "" : " " + detail));
    }

    public final void logError(int code, long elapsedMillis, Throwable error) {
        // Logged at warning level, and Log.w appends the throwable's stack trace.
        Log.w(TAG, "error " + code + " (" + elapsedMillis + " ms)", error);
    }
}
