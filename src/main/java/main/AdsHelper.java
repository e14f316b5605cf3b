/*
 * Receives ad show callbacks and logs them without changing any app state. Failures are logged at
 * error level with placement, error and message; start, click and completion are logged at verbose
 * level with the placement only.
 */
package main;

import android.util.Log;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Show listener of the main screen's ads; it only logs.
 */
public class AdsHelper implements IUnityAdsShowListener {

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // The completion state is neither logged nor used.
        Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
    }
}
