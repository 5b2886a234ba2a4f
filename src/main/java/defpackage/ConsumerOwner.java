package defpackage;

/**
 * Owns the consumers bound to it by index; each accepted key and value comes back here.
 */
public interface ConsumerOwner {
    void onConsume(int index, ConsumerKey consumerKey, Object obj);

    /**
     * Hands the index, key and value on to the owner.
     */
    static void dispatch(ConsumerOwner owner, int index, ConsumerKey consumerKey, Object obj) {
        owner.onConsume(index, consumerKey, obj);
    }
}
