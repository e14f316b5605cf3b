/*
 * Handles the result of an ad load. A loaded placement is shown at once over the main activity; a
 * failed load is only logged with its placement, error and message.
 */
package main;

import android.util.Log;

import com.draritro.batteryindicatorfree.ui.MainActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Shows a loaded ad on the main screen, with the activity's helper as the show listener.
 */
public class AdLoadListener implements IUnityAdsLoadListener {
    public final MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // activity.helper must be set before a load completes, because it receives the show
        // callbacks.
        UnityAds.show(activity, placementId, activity.helper);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
    }
}
