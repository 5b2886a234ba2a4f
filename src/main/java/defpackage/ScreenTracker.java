/*
 * Writes one debug log line per screen view, giving the screen name and the activity's simple
 * class name.
 */
package defpackage;

import android.app.Activity;
import android.util.Log;

/**
 * Records screen views in the log.
 */
public class ScreenTracker {
    public static final String TAG = "ScreenTracker";

    public static void trackScreen(Activity activity, String screenName) {
        Log.d(TAG, "Screen view: " + screenName + " (" + activity.getClass().getSimpleName() + ")");
    }
}
