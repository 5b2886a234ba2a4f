package defpackage;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Builds a new ServiceInstance on every get(); nothing is cached here.
 */
public final class ServiceFactory implements Provider {
    public final ProviderLazy<Context> contextProvider;
    public final ProviderLazy<StorageService> storageProvider;
    public final ProviderLazy<EventHandler> handlerProvider;
    public final ProviderLazy<DataLoader> loaderProvider;
    public final ProviderLazy<LoaderConfig> configProvider;
    public final ProviderLazy<Executor> executorProvider;
    public final ProviderLazy<PendingRequestQueue<QueueRequest, QueueResponse>> requestQueueProvider;

    public ServiceFactory(ProviderLazy<Context> contextProvider, ProviderLazy<Executor> executorProvider, ProviderLazy<StorageService> storageProvider, ProviderLazy<PendingRequestQueue<QueueRequest, QueueResponse>> requestQueueProvider, ProviderLazy<DataLoader> loaderProvider, ProviderLazy<EventHandler> handlerProvider, ProviderLazy<LoaderConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.loaderProvider = loaderProvider;
        this.handlerProvider = handlerProvider;
        this.configProvider = configProvider;
    }

    @Override // defpackage.Provider
    public final Object get() {
        // Each lazy provider is resolved at get() time. The executor goes second and the queue
        // fourth, following the ServiceInstance argument order rather than the field order.
        return new ServiceInstance(this.contextProvider.get(), this.executorProvider.get(), this.storageProvider.get(), this.requestQueueProvider.get(), this.loaderProvider.get(), this.handlerProvider.get(), this.configProvider.get());
    }
}
