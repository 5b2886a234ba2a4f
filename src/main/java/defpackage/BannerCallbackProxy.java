/*
 * Client-side Binder proxy for the IBannerCallback descriptor that packs each banner event into a
 * parcel and sends it under its own transaction code.
 */
package defpackage;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BannerCallbackProxy extends RemoteProxyBase implements BannerCallback {
    public BannerCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }

    @Override // defpackage.BannerCallback
    public final void onAdViewLoaded(RemoteObjectWrapper objectWrapper) throws RemoteException {
        Parcel parcel = createParcel();
        ParcelHelper.writeInterface(parcel, objectWrapper);
        // Code 1 means onAdViewLoaded and code 2 means onMessage; these numbers must match the
        // remote side's dispatch or events go to the wrong handler.
        sendParcel(1, parcel);
    }

    @Override // defpackage.BannerCallback
    public final void onMessage(String message) throws RemoteException {
        Parcel parcel = createParcel();
        parcel.writeString(message);
        sendParcel(2, parcel);
    }
}
