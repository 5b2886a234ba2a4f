package defpackage;

/**
 * Delegates every get() to the held ModuleHolder; nothing is cached here.
 */
public final class ProviderFactory implements Provider {
    public final ModuleHolder provider;

    public ProviderFactory(ModuleHolder provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(ModuleHolder provider) {
        return new ProviderFactory(provider);
    }

    @Override // defpackage.Provider
    public final Object get() {
        return this.provider.provide();
    }
}
