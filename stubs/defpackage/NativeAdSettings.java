// Stand-in for the AdMob SDK's NativeAdOptions: never fills; see README.
package defpackage;

public class NativeAdSettings {

    public static class Builder {

        /**
         * The stand-in plays no video, so the settings are not kept.
         */
        public Builder setVideoSettings(VideoSettings videoSettings) {
            return this;
        }

        public NativeAdSettings build() {
            return new NativeAdSettings();
        }
    }
}
