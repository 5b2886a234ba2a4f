// Stand-in for the AdMob SDK's AdListener: never fills; see README.
package defpackage;

/**
 * The AdMob ad listener. Every callback is empty; callers override the ones they need.
 */
public abstract class AdCallback {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
