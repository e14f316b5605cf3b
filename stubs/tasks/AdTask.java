// Stand-in for the SCAR ad-loading task (outside code): a plain stand-in that runs the loader it was given, never contacting a server.
package tasks;

import com.unity3d.scar.adapter.common.ScarAdapterBase;

import loaders.ScarAdLoader;

import request.ScarRequest;

public class AdTask implements Runnable {
    public final ScarAdapterBase adapter;
    public final ScarAdLoader loader;
    public final ScarRequest request;
    /** 9 interstitial, 10 rewarded. */
    public final int kind;

    public AdTask(ScarAdapterBase adapter, ScarAdLoader loader, ScarRequest request, int kind) {
        this.adapter = adapter;
        this.loader = loader;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        loader.load();
    }
}
