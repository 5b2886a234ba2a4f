// Stand-in for the AdMob SDK's banner AdView: a plain empty View, never loads; see README.
package defpackage;

import android.content.Context;
import android.view.View;

public class AdmobBannerView extends View {
    private AdCallback listener;

    public AdmobBannerView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdCallback listener) {
        this.listener = listener;
    }

    /**
     * Answers "no fill" (3) at once through the listener; does nothing when none is set.
     */
    public void loadAd(AdLoadRequest request) {
        // AdMob throws when size or unit is unset; here loads just fail.
        if (listener != null) {
            listener.onAdFailedToLoad(3);
        }
    }
}
