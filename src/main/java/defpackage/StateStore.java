package defpackage;

import android.content.Context;

/**
 * Holds the current config and the SignalEngine built from it; both are null until a config is
 * set.
 */
public final class StateStore {
    public final Context context;
    public final ViewRegistry viewRegistry;
    public final EventLogger eventLogger;
    private volatile StoredConfig config;
    private volatile SignalEngine engine;

    public StateStore(Context context, ViewRegistry viewRegistry, EventLogger eventLogger) {
        this.context = context;
        this.viewRegistry = viewRegistry;
        this.eventLogger = eventLogger;
    }

    /**
     * Not synchronized: the volatile read returns the latest value without taking the lock.
     */
    public final StoredConfig getConfig() {
        return config;
    }

    /**
     * Replaces the config and builds a new engine from it; null clears both.
     */
    public final synchronized void setConfig(StoredConfig config) {
        // The engine is written before the config, so a reader that sees the new config also sees
        // its engine.
        this.engine = config == null ? null : new SignalProgram(config, viewRegistry);
        this.config = config;
    }

    public final SignalEngine getEngine() {
        return engine;
    }
}
