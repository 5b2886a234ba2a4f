// Stand-in for the StartApp SDK's interstitial StartAppAd: never loads; see README.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        FULLPAGE, AUTOMATIC, VIDEO, OFFERWALL
    }

    public StartAppAd(Context context) {
    }

    /**
     * Does nothing: no listener is given, and the ad never loads.
     */
    public void loadAd() {
    }

    /**
     * Answers "no fill" at once through the listener; does nothing when none is given.
     */
    public void loadAd(AdMode adMode, AdEventListener listener) {
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }

    /**
     * Nothing was loaded, so this answers "not displayed" at once through the listener.
     */
    public void showAd(AdDisplayListener listener) {
        if (listener != null) {
            listener.adNotDisplayed(this);
        }
    }
}
