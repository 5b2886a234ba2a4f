/*
 * Checks that CacheEntryHeader round-trips through writeHeader and readHeader over in-memory byte
 * streams. It also checks that a corrupted or truncated header throws when read, and that a
 * failing output stream makes writeHeader return false rather than throw.
 */
package defpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;
import com.android.volley.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CacheEntryHeaderTest {

    private static byte[] write(CacheEntryHeader header) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Asserting the write succeeded here means a failed write shows up in this helper, not
        // later as a confusing read error.
        assertTrue(header.writeHeader(out));
        return out.toByteArray();
    }

    private static CacheEntryHeader read(byte[] bytes) throws IOException {
        // readHeader takes a CacheInputStream, so the raw bytes are wrapped twice.
        return CacheEntryHeader.readHeader(new CacheInputStream(new ByteArrayInputStream(bytes)));
    }

    /** A header written from a cache entry reads back with every field equal. */
    @Test
    public void headerWrittenReadsBackEqual() throws IOException {
        Cache.Entry entry = new Cache.Entry();
        // Edge values: a quoted etag with a non-ASCII character, a negative lastModified, and ttl
        // and softTtl at the extremes of long.
        entry.etag = "\"r\u00e9v-7\"";
        entry.serverDate = 1_700_000_000_123L;
        entry.lastModified = -2;
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = Long.MIN_VALUE;
        // Two headers share a name; both must survive, in order, so the headers are not stored in
        // a map keyed by name.
        entry.allResponseHeaders = Arrays.asList(new Header("Set-Cookie", "a=1"), new Header("Set-Cookie", "b=\u00fc"));

        CacheEntryHeader back = read(write(new CacheEntryHeader("https://x/y?z", entry)));

        assertEquals("https://x/y?z", back.key);
        assertEquals(entry.etag, back.etag);
        assertEquals(entry.serverDate, back.serverDate);
        assertEquals(entry.lastModified, back.lastModified);
        assertEquals(entry.ttl, back.ttl);
        assertEquals(entry.softTtl, back.softTtl);
        assertEquals(2, back.responseHeaders.size());
        assertEquals("Set-Cookie", back.responseHeaders.get(1).getName());
        assertEquals("b=\u00fc", back.responseHeaders.get(1).getValue());

        // A null etag must read back as null and a null header list as an empty list rather than
        // null.
        CacheEntryHeader bare = read(write(new CacheEntryHeader("k", null, 0, 0, 0, 0, null)));
        assertNull(bare.etag);
        assertTrue(bare.responseHeaders.isEmpty());
    }

    /** A wrong marker or a cut header throws on read; a failing stream makes write return false. */
    @Test
    public void badHeaderThrows() {
        byte[] bytes = write(new CacheEntryHeader("k", "e", 1, 2, 3, 4, null));
        byte[] wrongMarker = bytes.clone();
        // Changing the first byte, read as a marker, must be rejected with an IOException.
        wrongMarker[0]++;
        assertThrows(IOException.class, () -> read(wrongMarker));
        // Dropping only the last byte must throw EOFException, the narrower IOException for a
        // stream that ends early.
        assertThrows(EOFException.class, () -> read(Arrays.copyOf(bytes, bytes.length - 1)));

        // Throws on every byte, so writeHeader fails at its first write.
        OutputStream broken = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        };
        assertFalse(new CacheEntryHeader("k", "e", 1, 2, 3, 4, null).writeHeader(broken));
    }
}
