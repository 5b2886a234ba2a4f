package defpackage;

import com.google.android.gms.internal.ads.zzgq;

public abstract class AdRequestBase {
    public ResultListener listener;

    /**
     * May throw zzgq when the parts cannot be turned into a result.
     */
    public abstract RequestResult buildResult(RequestPart[] requestPartArr, RequestContext requestContext) throws zzgq;

    public abstract void handleResult(Object obj);

    public final void setListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    /**
     * Does nothing when no listener has been set; the listener is read once into a local before
     * the check.
     */
    public final void notifyListener() {
        ResultListener resultListener = this.listener;
        if (resultListener != null) {
            resultListener.onChanged();
        }
    }
}
