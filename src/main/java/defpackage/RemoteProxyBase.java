package defpackage;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: builds request parcels headed by the interface token and
 * transacts them with the remote binder.
 */
public abstract class RemoteProxyBase {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * A new parcel with the interface token already written.
     */
    public final Parcel createParcel() {
        Parcel parcel = Parcel.obtain();
        // The remote stub checks this token first and rejects a parcel that lacks it.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Transacts data under code, waits for the reply and rethrows an exception the remote side
     * wrote into it. Both parcels are recycled.
     */
    public final void sendParcel(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a two-way call, so the thread blocks until the reply arrives.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // The caller must not use data after this, because it is returned to the pool.
            data.recycle();
            reply.recycle();
        }
    }
}
