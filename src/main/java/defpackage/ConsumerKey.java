package defpackage;

/**
 * The key a Consumer receives with its value.
 */
public interface ConsumerKey {
}
