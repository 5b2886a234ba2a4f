package defpackage;

/**
 * Binds an owner and an index so a two-argument accept can be routed back through the owner's
 * dispatch.
 */
public final class BoundConsumer implements Consumer {
    public final int index;
    public final ConsumerOwner owner;

    public BoundConsumer(ConsumerOwner consumerOwner, int i) {
        owner = consumerOwner;
        index = i;
    }

    @Override
    public final void accept(ConsumerKey consumerKey, Object obj) {
        ConsumerOwner.dispatch(owner, index, consumerKey, obj);
    }
}
