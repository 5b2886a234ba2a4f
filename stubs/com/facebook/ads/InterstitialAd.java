// Stand-in for the Facebook Audience Network SDK's interstitial: never loads; see README.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers "no fill" at once through the listener; does nothing when none is set.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError(1001, "No fill"));
        }
    }

    /**
     * Always false: the ad never loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Does nothing, as the ad is never loaded.
     */
    public void show() {
    }
}
