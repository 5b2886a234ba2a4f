// Stand-in for the StartApp SDK's interstitial StartAppAd: never loads; see README.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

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
     * Does nothing: no listener is given, and the ad never loads.
     */
    public void loadAd(AdMode adMode) {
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
