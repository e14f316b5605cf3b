// Stand-in for the Unity SCAR adapter base (outside code): a plain stand-in holding the configuration and signals collector, never contacting a server.
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import request.ScarRequest;
import signals.SignalsCollector;

public abstract class ScarAdapterBase {
    /** The signals collector (set by the subclass). */
    public SignalsCollector signalsCollector;
    public AdapterConfiguration adapterConfiguration;

    public ScarAdapterBase(AdapterConfiguration configuration) {
        this.adapterConfiguration = configuration;
    }

    /** Loads an interstitial ad. */
    public abstract void loadInterstitialAd(Context context, ScarRequest request, ScarInterstitialAdHandler handler);

    /** Loads a rewarded ad. */
    public abstract void loadRewardedAd(Context context, ScarRequest request, ScarRewardedAdHandler handler);
}
