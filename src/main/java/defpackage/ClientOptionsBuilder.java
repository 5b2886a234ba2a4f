package defpackage;

/**
 * Builds ClientOptions; nothing set means no ad unit and no debug mode.
 */
public final class ClientOptionsBuilder {
    private String adUnitId;
    private boolean debugMode;

    public final ClientOptionsBuilder setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public final ClientOptionsBuilder setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /**
     * Each build creates a new ClientOptions from the current values, so the builder can still be
     * changed and reused afterwards.
     */
    public final ClientOptions build() {
        return new ClientOptions(adUnitId, debugMode);
    }
}
