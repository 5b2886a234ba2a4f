// Stand-in for the Facebook Audience Network SDK's MediaView: a plain empty View; see README.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    /**
     * Used when a layout inflates the view.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
