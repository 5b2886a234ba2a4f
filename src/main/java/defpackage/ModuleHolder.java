package defpackage;

/**
 * The module a ProviderFactory asks for its value.
 */
public interface ModuleHolder {
    /**
     * Returns Object, so the caller casts it to the type it needs.
     */
    Object provide();
}
