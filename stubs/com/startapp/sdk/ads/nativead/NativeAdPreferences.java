// Stand-in for the StartApp SDK's NativeAdPreferences: never fills; see README.
package com.startapp.sdk.ads.nativead;

/**
 * The request options. The stand-in sends no request, so the setters only return this for
 * chaining.
 */
public class NativeAdPreferences {

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
