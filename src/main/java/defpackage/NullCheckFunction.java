package defpackage;

/**
 * The null check a NonNullValue carries; DEFAULT is the only one.
 */
public enum NullCheckFunction {
    /**
     * The only constant, so a NonNullValue's nullCheck is either DEFAULT or null.
     */
    DEFAULT
}
