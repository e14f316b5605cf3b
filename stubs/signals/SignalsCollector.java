// Stand-in for the SCAR signals collector (outside code): a plain stand-in that files query info in the adapter's cache, never contacting a server.
package signals;

import com.google.android.gms.ads.query.QueryInfo;

public class SignalsCollector {
    public final QueryInfoCache cache;

    public SignalsCollector(QueryInfoCache cache) {
        this.cache = cache;
    }

    /** Stores the query info collected for queryId, where the adapter's loaders look it up. */
    public void collect(String queryId, QueryInfo queryInfo) {
        cache.put(queryId, queryInfo);
    }
}
