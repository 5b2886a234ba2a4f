package defpackage;

import com.google.android.gms.internal.ads.zzeco;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A served config: its ETag and Last-Modified keys and its payload. The byte form is three
 * fields in this order: ETag (UTF-8), Last-Modified (UTF-8), payload; each field is a big-endian
 * int length followed by that many bytes.
 */
public final class ConfigBundle {
    private final ConfigKeys keys;
    private final ByteBlock payload;

    public ConfigBundle(ConfigKeys keys, ByteBlock payload) {
        this.keys = keys;
        this.payload = payload;
    }

    /**
     * Reads the byte form. Bytes that are cut short, have a negative length or go on past the
     * payload throw zzeco. The registry adds nothing to this form.
     */
    public static ConfigBundle parse(ByteBlock block, ParseRegistry registry) throws zzeco {
        try {
            // toBytes copies, so parsing never changes the caller's block.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(block.toBytes()));
            String eTag = new String(readField(in), StandardCharsets.UTF_8);
            String lastModified = new String(readField(in), StandardCharsets.UTF_8);
            byte[] payload = readField(in);
            // Trailing bytes are rejected, so a block with extra data after the payload is not
            // taken as valid.
            if (in.read() != -1) {
                throw new IOException("Trailing bytes after the payload");
            }
            return new ConfigBundle(new ConfigKeys(eTag, lastModified), ByteBlock.wrap(payload));
        } catch (IOException e) {
            // Every read failure, including EOFException from a block that is cut short, surfaces
            // as zzeco.
            throw new zzeco(e);
        }
    }

    public final ConfigKeys getKeys() {
        return keys;
    }

    public final ByteBlock getPayload() {
        return payload;
    }

    /**
     * The byte form that parse reads.
     */
    public final ByteBlock toByteBlock() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // A null ETag or Last-Modified throws NullPointerException here. Example: ETag "ab",
            // Last-Modified "x" and a 3-byte payload give (4+2) + (4+1) + (4+3) = 18 bytes.
            writeField(out, keys.getETag().getBytes(StandardCharsets.UTF_8));
            writeField(out, keys.getLastModified().getBytes(StandardCharsets.UTF_8));
            writeField(out, payload.toBytes());
            out.flush();
            return ByteBlock.wrap(bytes.toByteArray());
        } catch (IOException e) {
            // A ByteArrayOutputStream does not fail.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readField(DataInputStream in) throws IOException {
        // readInt is big-endian, matching writeInt in writeField.
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Negative field length " + length);
        }
        byte[] field = new byte[length];
        // readFully throws EOFException when the block ends before length bytes have been read.
        in.readFully(field);
        return field;
    }

    private static void writeField(DataOutputStream out, byte[] field) throws IOException {
        out.writeInt(field.length);
        out.write(field);
    }
}
