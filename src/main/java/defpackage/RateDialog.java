package defpackage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.lorbelor.vflymagicvideo.R;

/**
 * Constructing it shows a dialog asking the user to rate the app. "Rate Now" opens the app's
 * store page; "Later" only closes the dialog.
 */
public class RateDialog {

    public RateDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.app_name));
        builder.setMessage("If you enjoy this app, please take a moment to rate it.");
        builder.setPositiveButton("Rate Now", (dialog, which) -> {
            dialog.dismiss();
            try {
                // The web URL carries this app's package name. Any app that handles the link may
                // open it.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(marketIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        builder.setNegativeButton("Later", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }
}
