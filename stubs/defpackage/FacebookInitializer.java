// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds initializer: never fills; see README.
package defpackage;

import android.content.Context;

public class FacebookInitializer {

    /**
     * Does nothing: the stand-in has nothing to start.
     */
    public static void initialize(Context context) {
    }
}
