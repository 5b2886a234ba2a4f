package defpackage;

/**
 * The value ProvidesFactory wraps.
 */
public interface DependencyValue {
}
