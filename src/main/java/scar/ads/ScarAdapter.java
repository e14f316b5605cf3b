/*
 * For each interstitial or rewarded load request, looks up the request's query info in a cache
 * shared with the signals collector, wraps it with the request and configuration in a loader of
 * the matching type, and runs that loader through an AdTask.
 */
package scar.ads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.AdapterConfiguration;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import signals.QueryInfoCache;
import signals.SignalsCollector;

import util.AppUtils;

import loaders.InterstitialAdLoader;
import loaders.RewardedAdLoader;

import request.ScarRequest;

import tasks.AdTask;

/**
 * SCAR adapter built on {@link ScarAdapterBase}.
 * Builds an interstitial or rewarded ad loader from the cached query info and hands it to a task.
 */
public final class ScarAdapter extends ScarAdapterBase {
    // Query info keyed by query id; read when building loaders
    public final QueryInfoCache queryInfoCache;

    public ScarAdapter(AdapterConfiguration adapterConfiguration) {
        super(adapterConfiguration);
        queryInfoCache = new QueryInfoCache(2);
        // The same cache instance goes to the signals collector, so the query info it stores is
        // what the load methods read back by query id.
        signalsCollector = new SignalsCollector(queryInfoCache);
    }

    @Override
    public final void loadInterstitialAd(Context context, ScarRequest requestData, ScarInterstitialAdHandler signalCallbacks) {

        String queryId = requestData.getQueryId();
        // The loader receives whatever the cache returns for this query id.
        QueryInfo queryInfo = queryInfoCache.get(queryId);

        AdapterConfiguration adapterConfiguration = this.adapterConfiguration;
        InterstitialAdLoader scarAdLoader = new InterstitialAdLoader(context, queryInfo, requestData, adapterConfiguration);
        // The two load methods differ only in the loader type and the last AdTask argument: 9 for
        // interstitial, 10 for rewarded.
        AppUtils.run(new AdTask(this, scarAdLoader, requestData, 9));
    }

    @Override
    public final void loadRewardedAd(Context context, ScarRequest requestData, ScarRewardedAdHandler signalCallbacks) {

        String queryId = requestData.getQueryId();
        QueryInfo queryInfo = queryInfoCache.get(queryId);

        AdapterConfiguration adapterConfiguration = this.adapterConfiguration;
        RewardedAdLoader scarAdLoader = new RewardedAdLoader(context, queryInfo, requestData, adapterConfiguration);
        AppUtils.run(new AdTask(this, scarAdLoader, requestData, 10));
    }
}
