/*
 * Dagger factory whose get hands every call straight to ModuleHolder.provide, adding no caching of
 * its own.
 */
package defpackage;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<Object> {
    public final ModuleHolder provider;

    public ProviderFactory(ModuleHolder provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(ModuleHolder provider) {
        return new ProviderFactory(provider);
    }

    @Override // dagger.internal.Factory
    public final Object get() {
        return this.provider.provide();
    }
}
