// Stand-in for the Facebook Audience Network SDK's AdSettings: never fills; see README.
package com.facebook.ads;

public class AdSettings {

    /**
     * Does nothing: no request is ever sent.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
