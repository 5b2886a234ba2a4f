/*
 * Sets a View's bounds by calling View's hidden setLeftTopRightBottom method through reflection.
 * The method is looked up once and cached in static fields that every instance shares.
 */
package defpackage;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtilsApi22 extends ViewUtilsBase {

    public static Method methodSetLeftTopRightBottom;
    /**
     * Becomes true after the first lookup attempt, whether it worked or not, so a missing method
     * is not searched for again.
     */
    public static boolean methodFetched;

    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        ensureMethod();
        // If the lookup failed, the call is skipped and the view's bounds stay unchanged.
        if (methodSetLeftTopRightBottom != null) {
            try {
                methodSetLeftTopRightBottom.invoke(v, left, top, right, bottom);
            } catch (IllegalAccessException e) {
                // Ignore
            } catch (InvocationTargetException e) {
                // An exception thrown inside the hidden method is rethrown unchecked, keeping its
                // original cause.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    @SuppressLint("PrivateApi")
    public final void ensureMethod() {
        if (!methodFetched) {
            try {
                methodSetLeftTopRightBottom =
                        View.class.getDeclaredMethod("setLeftTopRightBottom",
                                int.class, int.class, int.class, int.class);
                // Needed because the method is not public; without it invoke throws
                // IllegalAccessException, which is ignored above.
                methodSetLeftTopRightBottom.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsApi22", "Failed to retrieve setLeftTopRightBottom method", e);
            }
            methodFetched = true;
        }
    }
}
