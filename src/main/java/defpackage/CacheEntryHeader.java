/*
 * Holds the metadata of one cached Volley response and reads or writes it as a binary header
 * through DiskCache's primitive readers and writers. writeHeader emits a fixed sequence: magic
 * int, key, etag, server date, last-modified, ttl, soft ttl, then a header count and name/value
 * pairs. readHeader reads the same fields in the same order, so the two must change together. The
 * second constructor converts a Cache.Entry and keeps its full header list when one is present.
 */
package defpackage;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.VolleyLog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CacheEntryHeader {
    /**
     * The only mutable field; no constructor here sets it and writeHeader does not write it, so it
     * stays 0 until a caller assigns it.
     */
    public long dataLength;
    public final String key;
    public final String etag;
    public final long serverDate;
    public final long lastModified;
    public final long ttl;
    public final long softTtl;
    public final List<Header> responseHeaders;

    public CacheEntryHeader(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List<Header> responseHeaders) {
        this.key = key;
        // An empty etag is stored as null, and writeHeader writes null back as an empty string, so
        // an etag round-trips through disk as either null or a non-empty value.
        this.etag = "".equals(etag) ? null : etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }

    public static CacheEntryHeader readHeader(CacheInputStream cis) throws IOException {
        // magic number that marks a stored header
        if (DiskCache.readInt(cis) != 538247942) {
            // A wrong magic number means the stream is not positioned at a header written by
            // writeHeader; the caller decides how to recover.
            throw new IOException();
        }
        String key = DiskCache.readString(cis);
        String etag = DiskCache.readString(cis);
        long serverDate = DiskCache.readLong(cis);
        long lastModified = DiskCache.readLong(cis);
        long ttl = DiskCache.readLong(cis);
        long softTtl = DiskCache.readLong(cis);
        List<Header> responseHeaders = DiskCache.readHeaders(cis);
        return new CacheEntryHeader(key, etag, serverDate, lastModified, ttl, softTtl, responseHeaders);
    }

    public final boolean writeHeader(OutputStream os) {
        try {
            DiskCache.writeInt(os, 538247942);
            DiskCache.writeString(os, this.key);
            DiskCache.writeString(os, this.etag == null ? "" : this.etag);
            DiskCache.writeLong(os, this.serverDate);
            DiskCache.writeLong(os, this.lastModified);
            DiskCache.writeLong(os, this.ttl);
            DiskCache.writeLong(os, this.softTtl);
            // A null header list is written the same way as an empty one, as a count of 0.
            if (this.responseHeaders != null) {
                DiskCache.writeInt(os, this.responseHeaders.size());
                for (Header header : this.responseHeaders) {
                    DiskCache.writeString(os, header.getName());
                    DiskCache.writeString(os, header.getValue());
                }
            } else {
                DiskCache.writeInt(os, 0);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            // Write failures are logged and reported as false instead of being thrown; bytes
            // already written to the stream are left as they are.
            VolleyLog.d("%s", e.toString());
            return false;
        }
    }

    public CacheEntryHeader(String key, Cache.Entry entry) {
        this(key, entry.etag, entry.serverDate, entry.lastModified, entry.ttl, entry.softTtl, toResponseHeaders(entry));
    }

    private static List<Header> toResponseHeaders(Cache.Entry entry) {
        // allResponseHeaders keeps every header, including repeated names; when it is null, the
        // header map is flattened instead, one Header per key, so repeated names cannot appear.
        List<Header> headers = entry.allResponseHeaders;
        if (headers == null) {
            headers = new ArrayList<>(entry.responseHeaders.size());
            for (Map.Entry<String, String> headerEntry : entry.responseHeaders.entrySet()) {
                headers.add(new Header(headerEntry.getKey(), headerEntry.getValue()));
            }
        }
        return headers;
    }
}
