/*
 * Exposes a primary and a secondary delegate from one object.
 */
package defpackage;

public interface DualProvider {
    PrimaryDelegate getPrimary();

    SecondaryDelegate getSecondary();
}
