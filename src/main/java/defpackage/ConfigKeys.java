package defpackage;

/**
 * The ETag and Last-Modified values a config was served with.
 */
public final class ConfigKeys {
    private final String eTag;
    private final String lastModified;

    /**
     * Stored as given; ConfigBundle.toByteBlock needs both values to be non-null.
     */
    public ConfigKeys(String eTag, String lastModified) {
        this.eTag = eTag;
        this.lastModified = lastModified;
    }

    public final String getETag() {
        return eTag;
    }

    public final String getLastModified() {
        return lastModified;
    }
}
