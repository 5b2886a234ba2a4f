package defpackage;

/**
 * The first delegate a DualProvider exposes.
 */
public interface PrimaryDelegate {
}
