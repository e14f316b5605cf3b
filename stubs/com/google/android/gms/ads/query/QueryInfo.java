// Stand-in for Google Mobile Ads' QueryInfo (outside code): a plain stand-in holding the query string, never contacting a server.
package com.google.android.gms.ads.query;

public class QueryInfo {
    public final String query;

    /**
     * In this stub QueryInfo has a public constructor, unlike Google's, which comes from
     * QueryInfo.generate.
     */
    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
