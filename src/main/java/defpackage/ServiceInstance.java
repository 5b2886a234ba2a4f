/*
 * Bundles a Context, an Executor, a storage service, a request queue, a loader, an event handler
 * and a loader config into one holder whose fields are all final. The constructor assigns each
 * argument to its same-named field without checks, so a null argument is stored as null.
 */
package defpackage;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The seven values a ServiceFactory resolves, kept as given.
 */
public final class ServiceInstance {
    public final Context context;
    public final Executor executor;
    public final StorageService storage;
    public final PendingRequestQueue<QueueRequest, QueueResponse> requestQueue;
    public final DataLoader loader;
    public final EventHandler handler;
    public final LoaderConfig config;

    public ServiceInstance(Context context, Executor executor, StorageService storage, PendingRequestQueue<QueueRequest, QueueResponse> requestQueue, DataLoader loader, EventHandler handler, LoaderConfig config) {
        this.context = context;
        this.executor = executor;
        this.storage = storage;
        this.requestQueue = requestQueue;
        this.loader = loader;
        this.handler = handler;
        this.config = config;
    }
}
