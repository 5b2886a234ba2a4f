package defpackage;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * What a signal client is loaded with: its context, executor, logger and options.
 */
public final class ClientLoader {
    /**
     * The references are held as given, with no check or copy, so each is null if it was passed as
     * null.
     */
    public final Context context;
    public final Executor executor;
    public final EventLogger eventLogger;
    public final ClientOptions options;

    public ClientLoader(Context context, Executor executor, EventLogger eventLogger, ClientOptions options) {
        this.context = context;
        this.executor = executor;
        this.eventLogger = eventLogger;
        this.options = options;
    }
}
