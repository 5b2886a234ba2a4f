package defpackage;

import android.os.RemoteException;

/**
 * Takes one object, typically a remote listener, and calls it.
 */
public interface RemoteConsumer {
    /**
     * A binder call to the listener can fail with RemoteException, so callers must handle it.
     */
    void accept(Object listener) throws RemoteException;
}
