/*
 * Each create call returns a new ClientDescriptor holding the package name of the context given to
 * the constructor.
 */
package defpackage;

import android.content.Context;

/**
 * Describes the app of the given context.
 */
public final class ClientDescriptorFactory {
    public final Context context;
    public final EventLogger eventLogger;

    public ClientDescriptorFactory(Context context, EventLogger eventLogger) {
        this.context = context;
        this.eventLogger = eventLogger;
    }

    public final ClientDescriptor create() {
        return new ClientDescriptor(context.getPackageName());
    }
}
