// Stand-in for the store's billing service: never pays; see README.
package defpackage;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Nothing is owned unless a test's own call to setOwnedForTest says so.
 */
public class BillingClient {

    /** The remove-ads product. */
    public static final String REMOVE_ADS = "remove_ads";

    private static final Set<String> ownedForTest = new HashSet<>();

    /**
     * False unless a test has called setOwnedForTest for the product.
     */
    public static synchronized boolean isPurchased(String productId) {
        return ownedForTest.contains(productId);
    }

    /**
     * For tests only: marks the product as owned, or no longer owned.
     */
    public static synchronized void setOwnedForTest(String productId, boolean owned) {
        if (owned) {
            ownedForTest.add(productId);
        } else {
            ownedForTest.remove(productId);
        }
    }

    /**
     * Reports at once that the purchase was not completed.
     */
    public static void purchase(Activity activity, String productId, PurchaseResult callback) {
        // No purchase flow is shown, and the activity and product are ignored.
        callback.onResult(false);
    }

    public interface PurchaseResult {
        void onResult(boolean purchased);
    }
}
