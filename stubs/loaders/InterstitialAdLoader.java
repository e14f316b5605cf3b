// Stand-in for the SCAR interstitial ad loader (outside code): a plain stand-in, never contacting a server.
package loaders;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;

import request.ScarRequest;

public class InterstitialAdLoader extends ScarAdLoader {
    public InterstitialAdLoader(Context context, QueryInfo queryInfo, ScarRequest request, c_2 configuration) {
        super(context, queryInfo, request, configuration);
    }
}
