// Stand-in for the Facebook Audience Network SDK's AdChoicesView: a plain empty View; see README.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, Ad ad, boolean expandable) {
        // The ad is ignored; the SDK's view shows the ad's AdChoices icon.
        super(context);
    }
}
