/*
 * Base for request handlers that build a result from request parts and a context, handle results,
 * and tell one optional listener about changes.
 */
package defpackage;

import com.google.android.gms.internal.ads.zzgq;

public abstract class AdRequestBase {
    /**
     * Only one listener is held; calling setListener again replaces it.
     */
    public ResultListener listener;

    public abstract RequestResult buildResult(RequestPart[] requestParts, RequestContext requestContext) throws zzgq;

    public abstract void handleResult(Object obj);

    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public final void notifyListener() {
        if (this.listener != null) {
            this.listener.onChanged();
        }
    }
}
