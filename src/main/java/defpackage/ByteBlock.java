package defpackage;

/**
 * A block of bytes. wrap does not copy the array it is given; toBytes returns a copy.
 */
public final class ByteBlock {
    private final byte[] bytes;

    private ByteBlock(byte[] bytes) {
        // There is no copy, so later changes to the wrapped array show through.
        this.bytes = bytes;
    }

    public static ByteBlock wrap(byte[] bytes) {
        return new ByteBlock(bytes);
    }

    public final byte[] toBytes() {
        // A copy, so the caller cannot change the block.
        return bytes.clone();
    }
}
