// Stand-in for the Unity SCAR adapter configuration (outside code): a plain stand-in carrying the listener the loaders report to, never contacting a server.
package com.unity3d.scar.adapter.common;

import loaders.ScarAdLoader;

public class AdapterConfiguration {
    /** Told by a loader when it loads an ad for a request. */
    public interface LoadListener {
        void onAdLoaded(ScarAdLoader loader);
    }

    public final LoadListener listener;

    public AdapterConfiguration(LoadListener listener) {
        this.listener = listener;
    }
}
