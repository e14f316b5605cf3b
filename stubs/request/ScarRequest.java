// Stand-in for the SCAR ad request data (outside code): a plain stand-in holding the query id, never contacting a server.
package request;

public class ScarRequest {
    public final String queryId;

    public ScarRequest(String queryId) {
        this.queryId = queryId;
    }

    public String getQueryId() {
        return queryId;
    }
}
