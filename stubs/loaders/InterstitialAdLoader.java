// Stand-in for the SCAR interstitial ad loader (outside code): a plain stand-in, never contacting a server.
package loaders;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.AdapterConfiguration;

import request.ScarRequest;

public class InterstitialAdLoader extends ScarAdLoader {
    public InterstitialAdLoader(Context context, QueryInfo queryInfo, ScarRequest request, AdapterConfiguration configuration) {
        super(context, queryInfo, request, configuration);
    }
}
