// Stand-in for the Facebook Audience Network SDK's banner AdView: never loads; see README.
package defpackage;

import android.content.Context;

/**
 * The Facebook banner that StartActivity preloads.
 */
public class BannerLoader {

    public BannerLoader(Context context) {
    }

    /**
     * Does nothing: no listener is given, and the banner never loads.
     */
    public void load(String unitId) {
    }
}
