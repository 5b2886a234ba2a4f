package defpackage;

/**
 * The second delegate a DualProvider exposes.
 */
public interface SecondaryDelegate {
}
