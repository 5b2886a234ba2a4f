package defpackage;

public final class ProvidesFactory implements Provider {
    public final ProviderLazy<DependencyValue> provider;

    /**
     * The module holder is accepted but never stored.
     */
    public ProvidesFactory(ModuleHolder moduleHolder, ProviderLazy<DependencyValue> provider) {
        this.provider = provider;
    }

    public static ProvidesFactory create(ModuleHolder moduleHolder, ProviderLazy<DependencyValue> provider) {
        return new ProvidesFactory(moduleHolder, provider);
    }

    @Override
    public final Object get() {
        // Wraps the lazily provided value; the wrapper itself, not the inner value, is what gets
        // checked.
        NonNullValue value = new NonNullValue(this.provider.get(), NullCheckFunction.DEFAULT);
        // The check runs on a freshly constructed object, so it cannot fail here.
        Checks.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
