// Stand-in for the ad server's config download: a conditional GET to the address in the system property signals.config.url; see README.
package defpackage;

import android.content.Context;

import com.google.android.gms.internal.ads.zzeco;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the signal config with a conditional HTTP GET. The stored ETag goes out as
 * If-None-Match and the stored Last-Modified as If-Modified-Since.
 */
public final class ConfigFetcher {
    /**
     * The system property holding the config address. Unset or empty means no fetch.
     */
    public static final String URL_PROPERTY = "signals.config.url";

    private ConfigFetcher() {
    }

    /**
     * Returns the response body and its ETag and Last-Modified headers (an absent one as "") in
     * ConfigBundle's byte form. No address or a 304 answer gives an empty result; an I/O failure,
     * an error status among them, throws zzeco. The context, request type, client, protocol
     * version and logger are not used by this stand-in.
     */
    public static FetchResult fetch(Context context, int requestType, ClientDescriptor client, String eTag, String lastModified, String protocolVersion, EventLogger eventLogger) throws zzeco {
        String address = System.getProperty(URL_PROPERTY);
        if (address == null || address.isEmpty()) {
            return new FetchResult(new byte[0]);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            if (eTag != null && !eTag.isEmpty()) {
                connection.setRequestProperty("If-None-Match", eTag);
            }
            if (lastModified != null && !lastModified.isEmpty()) {
                connection.setRequestProperty("If-Modified-Since", lastModified);
            }
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                return new FetchResult(new byte[0]);
            }
            byte[] body = readAll(connection);
            ConfigKeys keys = new ConfigKeys(headerOrEmpty(connection, "ETag"), headerOrEmpty(connection, "Last-Modified"));
            return new FetchResult(new ConfigBundle(keys, ByteBlock.wrap(body)).toByteBlock().toBytes());
        } catch (IOException e) {
            throw new zzeco(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }

    private static String headerOrEmpty(HttpURLConnection connection, String name) {
        String value = connection.getHeaderField(name);
        return value == null ? "" : value;
    }
}
