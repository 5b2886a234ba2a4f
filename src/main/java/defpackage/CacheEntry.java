package defpackage;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A cached response's metadata. allResponseHeaders, when set, is preferred over the
 * responseHeaders map, which holds one value per name.
 */
public class CacheEntry {
    public String etag;
    public long serverDate;
    public long lastModified;
    public long ttl;
    public long softTtl;
    public List<HttpHeader> allResponseHeaders;
    public Map<String, String> responseHeaders = Collections.emptyMap();
}
