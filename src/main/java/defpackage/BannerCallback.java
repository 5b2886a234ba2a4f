package defpackage;

import android.os.RemoteException;

/**
 * Callbacks of a bidding banner: the loaded view, or a message.
 */
public interface BannerCallback {
    /**
     * Both methods declare RemoteException, so every call site must catch it or rethrow it.
     */
    void onAdViewLoaded(RemoteObjectWrapper objectWrapper) throws RemoteException;

    void onMessage(String message) throws RemoteException;
}
