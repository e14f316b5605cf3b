// Stand-in for the SCAR query-info cache (outside code): a plain stand-in keyed by query id, never contacting a server.
package signals;

import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;

public class QueryInfoCache {
    public final HashMap<String, QueryInfo> map;

    public QueryInfoCache(int initialCapacity) {
        map = new HashMap<>(initialCapacity);
    }

    /** The query info stored under key, or null. */
    public QueryInfo get(String key) {
        return map.get(key);
    }

    public void put(String key, QueryInfo value) {
        map.put(key, value);
    }
}
