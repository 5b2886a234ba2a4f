package defpackage;

/**
 * Options of a signal client: the ad unit it works for and whether it runs in debug mode.
 */
public final class ClientOptions {
    /**
     * Null when the options were built without setAdUnitId.
     */
    public final String adUnitId;
    public final boolean debugMode;

    public ClientOptions(String adUnitId, boolean debugMode) {
        this.adUnitId = adUnitId;
        this.debugMode = debugMode;
    }

    /**
     * An untouched builder gives a null adUnitId and debugMode false.
     */
    public static ClientOptionsBuilder builder() {
        return new ClientOptionsBuilder();
    }
}
