// Stand-in for the AdMob SDK's VideoOptions: never fills; see README.
package defpackage;

public class VideoSettings {

    public static class Builder {

        /**
         * The stand-in plays no video, so the choice is not kept.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoSettings build() {
            return new VideoSettings();
        }
    }
}
