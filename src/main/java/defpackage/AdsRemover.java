package defpackage;

import android.app.Activity;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * Remove-ads purchase through the store's billing, and the StartApp ad shown on exit.
 */
public class AdsRemover {
    public Activity activity;
    public StartAppAd exitAd;

    public AdsRemover(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks billing whether remove-ads is owned; if so, the interstitial, native and banner ads are
     * switched off.
     */
    public void refresh() {
        // This only ever switches ads off; when remove-ads is not owned, the switches are left as
        // they are.
        if (BillingClient.isPurchased(BillingClient.REMOVE_ADS)) {
            // admobEnabled, facebookEnabled and startAppEnabled are not touched.
            AdConfig.interstitialEnabled = false;
            AdConfig.nativeEnabled = false;
            AdConfig.bannerEnabled = false;
        }
    }

    /**
     * Starts the remove-ads purchase and reports its outcome to the listener. A completed
     * purchase switches the ads off before the listener hears of it.
     */
    public void setPurchaseListener(PurchaseListener listener) {
        BillingClient.purchase(activity, BillingClient.REMOVE_ADS, purchased -> {
            if (purchased) {
                refresh();
            }
            listener.onPurchaseResult(purchased);
        });
    }

    /**
     * Loads the exit ad. Must run before requestExit.
     */
    public void prepareExit() {
        // Each call creates a new StartAppAd that replaces the one before it.
        exitAd = new StartAppAd(activity);
        exitAd.loadAd();
    }

    /**
     * Shows the exit ad: once it is closed the listener's onExit runs, and when it is not shown
     * its onExitFailed runs.
     */
    public void requestExit(ExitListener listener) {
        // exitAd is null unless prepareExit has run, and then this throws NullPointerException.
        exitAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                listener.onExit();
            }

            // Display and click need no action here; the exit waits for adHidden.
            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                listener.onExitFailed();
            }
        });
    }
}
