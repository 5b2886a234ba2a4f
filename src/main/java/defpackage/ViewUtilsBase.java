package defpackage;

import android.view.View;

/**
 * Sets a view's bounds through its public setters.
 */
public class ViewUtilsBase {

    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        // Each setter applies at once, so the width and height pass through intermediate values.
        v.setLeft(left);
        v.setTop(top);
        v.setRight(right);
        v.setBottom(bottom);
    }
}
