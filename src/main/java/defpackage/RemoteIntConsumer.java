/*
 * Holds one int and passes it to the RemoteListener given to accept; any other listener type
 * throws ClassCastException.
 */
package defpackage;

import android.os.RemoteException;

public final class RemoteIntConsumer implements RemoteConsumer {
    public final int value;

    @Override
    public final void accept(Object listener) throws RemoteException {
        ((RemoteListener) listener).onIntValue(value);
    }

    public RemoteIntConsumer(int value) {
        this.value = value;
    }
}
