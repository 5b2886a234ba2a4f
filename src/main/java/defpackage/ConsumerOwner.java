package defpackage;

/**
 * Owns the consumers bound to it by index; each accepted key and value comes back here.
 */
public interface ConsumerOwner {
    /**
     * index tells the owner which of its bound consumers the key and value came from.
     */
    void onConsume(int index, ConsumerKey consumerKey, Object value);

    /**
     * Hands the index, key and value on to the owner.
     */
    static void dispatch(ConsumerOwner owner, int index, ConsumerKey consumerKey, Object value) {
        owner.onConsume(index, consumerKey, value);
    }
}
