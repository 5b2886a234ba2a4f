/*
 * Shows a short Toast with the outcome of a purchase, using the Activity given at construction as
 * the Toast's context.
 */
package defpackage;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user how the remove-ads purchase ended.
 */
public class PurchaseListener {
    public Activity activity;

    public PurchaseListener(Activity activity) {
        this.activity = activity;
    }

    public void onPurchaseResult(boolean purchased) {
        Toast.makeText(activity, purchased ? "Ads removed" : "Purchase not completed", Toast.LENGTH_SHORT).show();
    }
}
