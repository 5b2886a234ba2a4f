// Stand-in for the StartApp SDK's NativeAdDetails: never fills; see README.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;

/**
 * One received native ad. The stand-in never receives any.
 */
public interface NativeAdDetails {
    float getRating();

    Bitmap getImageBitmap();

    String getTitle();

    String getDescription();

    String getPackacgeName();
}
