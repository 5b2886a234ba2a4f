package defpackage;

/**
 * Told by AdRequestBase.notifyListener that something changed.
 */
public interface ResultListener {
    /**
     * The call carries no values, so a listener has to read any new state itself.
     */
    void onChanged();
}
