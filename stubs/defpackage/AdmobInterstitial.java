// Stand-in for the AdMob SDK's interstitial: never loads; see README.
package defpackage;

import android.content.Context;

public class AdmobInterstitial {
    private AdCallback listener;

    public AdmobInterstitial(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdCallback listener) {
        this.listener = listener;
    }

    /**
     * Answers "no fill" (3) at once through the listener; does nothing when none is set.
     */
    public void loadAd(AdLoadRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(3);
        }
    }

    /**
     * Always false: the ad never loads.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing, as the ad is never loaded.
     */
    public void show() {
    }
}
