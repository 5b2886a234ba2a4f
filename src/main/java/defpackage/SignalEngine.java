package defpackage;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzdnk;

/**
 * Computes signal strings from a stored config. requestId may be null.
 */
public interface SignalEngine {
    /**
     * SignalManager logs the returned string together with the milliseconds this call took.
     */
    String getSignals(Context context, String requestId);

    String getViewSignals(Context context, String requestId, View view, Activity activity);

    /**
     * activity may be null, because SignalManager.getClickSignals passes none.
     */
    String getClickSignals(Context context, String requestId, String url, View view, Activity activity);

    /**
     * Records a touch. Throws zzdnk, carrying an error code, when the touch cannot be recorded.
     */
    void onTouchEvent(String requestId, MotionEvent motionEvent) throws zzdnk;
}
