// Stand-in for the SCAR rewarded ad loader (outside code): a plain stand-in, never contacting a server.
package loaders;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.AdapterConfiguration;

import request.ScarRequest;

public class RewardedAdLoader extends ScarAdLoader {
    public RewardedAdLoader(Context context, QueryInfo queryInfo, ScarRequest request, AdapterConfiguration configuration) {
        super(context, queryInfo, request, configuration);
    }
}
