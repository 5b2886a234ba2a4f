// Stand-in for the AdMob SDK's VideoController: never fills; see README.
package defpackage;

public class VideoControl {

    /**
     * Always false: no ad, and so no video, ever arrives.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoCallbacks(Callbacks callbacks) {
    }

    public abstract static class Callbacks {

        public void onVideoEnd() {
        }
    }
}
