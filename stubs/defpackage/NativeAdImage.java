// Stand-in for the AdMob SDK's NativeAd.Image: never fills; see README.
package defpackage;

import android.graphics.drawable.Drawable;

/**
 * An image of a loaded native ad. The stand-in never loads any.
 */
public interface NativeAdImage {
    Drawable getDrawable();
}
