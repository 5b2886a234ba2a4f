// Stand-in for the AdMob SDK's AdSize: never fills; see README.
package defpackage;

import android.content.Context;

public class BannerSize {

    /**
     * The adaptive banner size for a width in dp. The stand-in loads no banner, so the width is
     * not kept.
     */
    public static BannerSize forWidth(Context context, int width) {
        return new BannerSize();
    }
}
