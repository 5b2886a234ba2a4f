/*
 * Dagger factory whose get wraps the current value from the DependencyValue provider in a new
 * NonNullValue with NullCheckFunction.DEFAULT, so each call returns a fresh wrapper.
 */
package defpackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesFactory implements Factory<Object> {
    public final Provider<DependencyValue> provider;

    public ProvidesFactory(ModuleHolder moduleHolder, Provider<DependencyValue> provider) {
        this.provider = provider;
    }

    public static ProvidesFactory create(ModuleHolder moduleHolder, Provider<DependencyValue> provider) {
        return new ProvidesFactory(moduleHolder, provider);
    }

    @Override
    public final Object get() {
        NonNullValue value = new NonNullValue(this.provider.get(), NullCheckFunction.DEFAULT);
        // The check is made on the NonNullValue wrapper, not on the provider's value inside it.
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
