// Stand-in for the Facebook Audience Network SDK's native ad base: never fills; see README.
package com.facebook.ads;

/**
 * What NativeAd and NativeBannerAd share. The text getters return null, as no ad ever arrives.
 */
public class NativeAdBase implements Ad {
    private NativeAdListener listener;

    public void setAdListener(NativeAdListener listener) {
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

    public void unregisterView() {
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
