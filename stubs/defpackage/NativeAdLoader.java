// Stand-in for the AdMob SDK's AdLoader: never fills; see README.
package defpackage;

import android.content.Context;

public class NativeAdLoader {
    private final AdCallback listener;

    private NativeAdLoader(AdCallback listener) {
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

    public static class Builder {
        private AdCallback listener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The stand-in never loads an ad, so the listener is never called.
         */
        public Builder forNativeAd(NativeAdContent.OnLoadedListener onLoadedListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdSettings options) {
            return this;
        }

        public Builder withAdListener(AdCallback listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(listener);
        }
    }
}
