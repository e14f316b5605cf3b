// Stand-in for the SCAR ad loaders' base (outside code): a plain stand-in that reports the load to the configuration's listener, never contacting a server.
package loaders;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.AdapterConfiguration;

import request.ScarRequest;

public abstract class ScarAdLoader {
    public final Context context;
    public final QueryInfo queryInfo;
    public final ScarRequest request;
    public final AdapterConfiguration configuration;

    public ScarAdLoader(Context context, QueryInfo queryInfo, ScarRequest request, AdapterConfiguration configuration) {
        this.context = context;
        this.queryInfo = queryInfo;
        this.request = request;
        this.configuration = configuration;
    }

    /** Hands this loader, with its query info and request, to the configuration's listener. */
    public void load() {
        if (configuration != null && configuration.listener != null) {
            configuration.listener.onAdLoaded(this);
        }
    }
}
