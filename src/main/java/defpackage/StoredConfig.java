package defpackage;

/**
 * A config as the ConfigStore keeps it, with the time it was saved.
 */
public final class StoredConfig {
    private final ConfigKeys keys;
    private final ByteBlock payload;
    public final long savedAtMillis;

    public StoredConfig(ConfigKeys keys, ByteBlock payload, long savedAtMillis) {
        this.keys = keys;
        this.payload = payload;
        this.savedAtMillis = savedAtMillis;
    }

    public final ConfigKeys getKeys() {
        return keys;
    }

    public final ByteBlock getPayload() {
        return payload;
    }

    /**
     * Invalid when the ETag, the Last-Modified value or the payload is empty.
     */
    public final boolean isInvalid() {
        // keys and payload must be non-null here, or this throws.
        return keys.getETag().isEmpty() || keys.getLastModified().isEmpty() || payload.toBytes().length == 0;
    }

    /**
     * True when more than the given number of seconds have passed since the save.
     */
    public final boolean isOlderThan(long seconds) {
        // Example: 3600 seconds is 3,600,000 ms. A save 3,600,001 ms ago counts as older; one
        // exactly 3,600,000 ms ago does not. If the clock is set back, the result is false.
        return System.currentTimeMillis() - savedAtMillis > seconds * 1000;
    }
}
