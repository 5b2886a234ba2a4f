package defpackage;

/**
 * What a config fetch brought: ConfigBundle's byte form, or null or empty when nothing new came.
 */
public final class FetchResult {
    /**
     * Check for null and for length 0 before calling ConfigBundle.parse, since both mean nothing
     * new came.
     */
    public final byte[] data;

    public FetchResult(byte[] data) {
        this.data = data;
    }
}
