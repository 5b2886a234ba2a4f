package defpackage;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Collects ad signals: strings describing the request, a view or a click, and the touches that
 * lead to a click.
 */
public interface SignalCollector {
    void setView(View view);

    String getSignals(Context context);

    String getViewSignals(Context context, View view, Activity activity);

    String getClickSignals(Context context, String url, View view);

    void onTouchEvent(MotionEvent motionEvent);

    /**
     * SignalManager.getClickSignals calls this with a null activity.
     */
    String getActivityClickSignals(Context context, String url, View view, Activity activity);

    /**
     * The meaning of the three ints is left to implementations; SignalManager ignores them.
     */
    void onTouch(int i, int i2, int i3);
}
