package defpackage;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the next screen from the given one.
 */
public class Navigator {

    public static void launchIntent(Activity activity, Intent intent) {
        // Throws ActivityNotFoundException when no activity handles the intent.
        activity.startActivity(intent);
    }

    public static void openClass(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
