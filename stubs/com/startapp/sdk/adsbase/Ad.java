// Stand-in for the StartApp SDK's Ad: never fills; see README.
package com.startapp.sdk.adsbase;

/**
 * The base of every StartApp ad, as handed to the listener callbacks.
 */
public class Ad {

    /**
     * Every load of a stand-in ad fails, so the reason is always "No fill".
     */
    public String getErrorMessage() {
        return "No fill";
    }
}
