// Stand-in for the AdMob SDK's MobileAds: never fills; see README.
package defpackage;

import android.content.Context;

public class GoogleAdsSdk {

    /**
     * Does nothing: the stand-in has nothing to start.
     */
    public static void initialize(Context context, String appId) {
    }

    /**
     * Does nothing: the stand-in sends no request.
     */
    public static void setRequestConfig(AdsRequestConfig config) {
    }
}
