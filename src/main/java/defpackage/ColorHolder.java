package defpackage;

/**
 * The shared instance DefaultValues.helper; nothing reads from it.
 */
public final class ColorHolder {
}
