// Stand-in for the AdMob SDK's native MediaView: a plain empty FrameLayout; see README.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    /**
     * Used when a layout inflates the view.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing: no ad, and so no media, ever arrives.
     */
    public void setMediaContent(Object mediaContent) {
    }
}
