package defpackage;

import android.os.RemoteException;

/**
 * Delivers a fixed integer to a RemoteListener; the accepted object must be one or the cast fails.
 */
public final class RemoteIntConsumer implements RemoteConsumer {
    public final int value;

    @Override
    public final void accept(Object obj) throws RemoteException {
        ((RemoteListener) obj).onIntValue(value);
    }

    public RemoteIntConsumer(int i) {
        value = i;
    }
}
