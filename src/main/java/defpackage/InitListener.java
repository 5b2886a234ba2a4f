package defpackage;

/**
 * Outcome of AdNetworkInitializer's start-up. Both methods are called on the UI thread.
 */
public abstract class InitListener {

    /**
     * Subclasses must implement this; onError can be left as it is, and a failure is then ignored.
     */
    public abstract void onSuccess();

    /**
     * @param message why the start-up failed
     */
    public void onError(String message) {
    }
}
