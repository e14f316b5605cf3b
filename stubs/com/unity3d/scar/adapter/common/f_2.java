// Stand-in for the Unity SCAR adapter base (outside code): a plain stand-in holding the configuration and signals collector, never contacting a server.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import request.ScarRequest;
import signals.SignalsCollector;

public abstract class f_2 {
    /** The signals collector (set by the subclass). */
    public SignalsCollector a;
    /** The adapter configuration. */
    public c_2 d;

    public f_2(c_2 configuration) {
        this.d = configuration;
    }

    /** Loads an interstitial ad. */
    public abstract void a(Context context, ScarRequest request, ScarInterstitialAdHandler handler);

    /** Loads a rewarded ad. */
    public abstract void b(Context context, ScarRequest request, ScarRewardedAdHandler handler);
}
