/*
 * Dagger factory that holds seven providers and, on each get, resolves every one of them and
 * builds a new ServiceInstance from the results, so this factory never returns the same instance
 * twice.
 */
package defpackage;

import android.content.Context;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<Object> {
    public final Provider<Context> contextProvider;
    public final Provider<StorageService> storageProvider;
    public final Provider<EventHandler> handlerProvider;
    public final Provider<DataLoader> loaderProvider;
    public final Provider<LoaderConfig> configProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<PendingRequestQueue<QueueRequest, QueueResponse>> requestQueueProvider;

    /**
     * Parameter order differs from the field declaration order; get passes values to
     * ServiceInstance in this constructor order, so both must stay aligned with ServiceInstance's
     * constructor.
     */
    public ServiceFactory(Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<StorageService> storageProvider, Provider<PendingRequestQueue<QueueRequest, QueueResponse>> requestQueueProvider, Provider<DataLoader> loaderProvider, Provider<EventHandler> handlerProvider, Provider<LoaderConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.loaderProvider = loaderProvider;
        this.handlerProvider = handlerProvider;
        this.configProvider = configProvider;
    }

    @Override // dagger.internal.Factory
    public final Object get() {
        // Every provider is queried once per call, in argument order, which matters if any
        // provider has side effects.
        return new ServiceInstance(this.contextProvider.get(), this.executorProvider.get(), this.storageProvider.get(), this.requestQueueProvider.get(), this.loaderProvider.get(), this.handlerProvider.get(), this.configProvider.get());
    }
}
