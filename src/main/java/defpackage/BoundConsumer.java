/*
 * Adapts a Consumer call into ConsumerOwner.dispatch, adding the owner and index fixed at
 * construction to each call.
 */
package defpackage;

public final class BoundConsumer implements Consumer {
    public final int index;
    public final ConsumerOwner owner;

    public BoundConsumer(ConsumerOwner owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void accept(ConsumerKey consumerKey, Object value) {
        ConsumerOwner.dispatch(owner, index, consumerKey, value);
    }
}
