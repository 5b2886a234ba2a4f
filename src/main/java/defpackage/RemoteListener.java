package defpackage;

import android.os.RemoteException;

/**
 * Receives the integer a RemoteIntConsumer delivers.
 */
public interface RemoteListener {
    /**
     * The call crosses a binder, so RemoteException must be handled by the caller.
     */
    void onIntValue(int value) throws RemoteException;
}
