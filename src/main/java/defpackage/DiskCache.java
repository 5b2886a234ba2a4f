package defpackage;

import com.android.volley.Header;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stream helpers for cache entry headers. Ints and longs are little-endian; a string is its
 * UTF-8 byte count as a long followed by the bytes; a header list is an int count followed by
 * name and value strings.
 */
public final class DiskCache {

    private DiskCache() {
    }

    public static void writeInt(OutputStream os, int n) throws IOException {
        // Example: 0x12345678 is written as the bytes 78 56 34 12, lowest byte first.
        os.write(n & 0xff);
        os.write((n >> 8) & 0xff);
        os.write((n >> 16) & 0xff);
        os.write((n >> 24) & 0xff);
    }

    public static void writeLong(OutputStream os, long n) throws IOException {
        // Example: 1 is written as 01 followed by seven 00 bytes.
        for (int shift = 0; shift < 64; shift += 8) {
            os.write((int) ((n >>> shift) & 0xff));
        }
    }

    public static void writeString(OutputStream os, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // This is the byte count, not the char count: "é" is 1 char but 2 UTF-8 bytes.
        writeLong(os, bytes.length);
        os.write(bytes, 0, bytes.length);
    }

    public static int readInt(CacheInputStream cis) throws IOException {
        int n = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            // read returns 0 to 255, so the shifted bytes never overlap, and the fourth byte sets
            // the sign.
            n |= read(cis) << shift;
        }
        return n;
    }

    public static long readLong(CacheInputStream cis) throws IOException {
        long n = 0;
        for (int shift = 0; shift < 64; shift += 8) {
            // The cast comes before the shift because an int shift uses only the low five bits of
            // the count, so a shift of 32 or more would wrap.
            n |= ((long) read(cis)) << shift;
        }
        return n;
    }

    /**
     * A negative length throws IOException; the end of the stream, EOFException.
     */
    public static String readString(CacheInputStream cis) throws IOException {
        long length = readLong(cis);
        // A length above Integer.MAX_VALUE cannot fit in an array, so it is rejected as well.
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new IOException("Invalid string length " + length);
        }
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        while (offset < bytes.length) {
            // read may return fewer bytes than asked for, so this loops until the array is full.
            int count = cis.read(bytes, offset, bytes.length - offset);
            if (count == -1) {
                throw new EOFException();
            }
            offset += count;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * A count of 0 reads back as an empty list.
     */
    public static List<Header> readHeaders(CacheInputStream cis) throws IOException {
        int size = readInt(cis);
        if (size < 0) {
            throw new IOException("Invalid header count " + size);
        }
        // The empty list cannot be changed, which is fine because it is used only when the loop
        // adds nothing.
        List<Header> headers = size == 0 ? Collections.<Header>emptyList() : new ArrayList<Header>(size);
        for (int i = 0; i < size; i++) {
            String name = readString(cis);
            String value = readString(cis);
            headers.add(new Header(name, value));
        }
        return headers;
    }

    /**
     * One byte, or EOFException at the end of the stream.
     */
    private static int read(CacheInputStream cis) throws IOException {
        int b = cis.read();
        if (b == -1) {
            throw new EOFException();
        }
        return b;
    }
}
