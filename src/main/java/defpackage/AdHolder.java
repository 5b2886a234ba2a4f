package defpackage;

import com.startapp.sdk.adsbase.StartAppAd;

/**
 * The StartApp ad created at start-up.
 */
public class AdHolder {
    /**
     * Stays null until start-up assigns it, so read it only after that.
     */
    public static StartAppAd startAppAd;
}
