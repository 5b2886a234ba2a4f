package defpackage;

/**
 * Takes a key and a value.
 */
public interface Consumer {
    /**
     * value is an Object, so the receiver must cast it to the type it expects.
     */
    void accept(ConsumerKey consumerKey, Object value);
}
