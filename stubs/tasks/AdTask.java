// Stand-in for the SCAR ad-loading task (outside code): a plain stand-in that runs the loader it was given, never contacting a server.
package tasks;

import com.unity3d.scar.adapter.common.f_2;

import loaders.InterstitialAdLoader;
import loaders.RewardedAdLoader;

import request.ScarRequest;

public class AdTask implements Runnable {
    public static final int INTERSTITIAL = 9;
    public static final int REWARDED = 10;

    public final f_2 adapter;
    public final Object loader;
    public final ScarRequest request;
    public final int kind;

    public AdTask(f_2 adapter, Object loader, ScarRequest request, int kind) {
        this.adapter = adapter;
        this.loader = loader;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == INTERSTITIAL) {
            ((InterstitialAdLoader) loader).load();
        } else if (kind == REWARDED) {
            ((RewardedAdLoader) loader).load();
        } else {
            throw new IllegalStateException("Unknown ad kind " + kind);
        }
    }
}
