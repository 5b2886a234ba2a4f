package defpackage;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream a cache entry is read back from; DiskCache's read helpers take it.
 */
public class CacheInputStream extends FilterInputStream {

    public CacheInputStream(InputStream in) {
        // Reads pass straight through to the wrapped stream, with no buffering added.
        super(in);
    }
}
