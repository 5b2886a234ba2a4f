// Stand-in for the AdMob SDK's UnifiedNativeAd: never fills; see README.
package defpackage;

/**
 * One loaded native ad. The stand-in never loads any.
 */
public interface NativeAdContent {
    String getHeadline();

    Object getMediaContent();

    String getBody();

    String getCallToAction();

    NativeAdImage getIcon();

    String getPrice();

    String getStore();

    Double getStarRating();

    String getAdvertiser();

    VideoControl getVideoController();

    interface OnLoadedListener {
        void onNativeAdLoaded(NativeAdContent nativeAd);
    }
}
