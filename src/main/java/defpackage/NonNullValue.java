package defpackage;

/**
 * A provided value together with the null check that goes with it.
 */
public final class NonNullValue {
    public final DependencyValue value;
    public final NullCheckFunction nullCheck;

    public NonNullValue(DependencyValue value, NullCheckFunction nullCheck) {
        // Both are kept as given; this constructor does not check value for null.
        this.value = value;
        this.nullCheck = nullCheck;
    }
}
