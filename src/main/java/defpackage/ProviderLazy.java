package defpackage;

/**
 * Supplies a value of type T when get() is called.
 */
public interface ProviderLazy<T> {
    T get();
}
