// Stand-in for the Unity Ads SDK entry point (outside code): a plain stand-in that records the calls and answers the listeners, never contacting a server.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }
    public enum UnityAdsLoadError { INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL }
    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, INTERNAL_ERROR }
    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    /** What the app asked for, so a test can see the calls. */
    public static String gameId;
    public static String placementId;
    public static Activity shownOn;
    public static IUnityAdsShowListener showListener;

    private UnityAds() {}

    public static void initialize(Context context, String gameId, Boolean testMode,
            IUnityAdsInitializationListener listener) {
        UnityAds.gameId = gameId;
        // Answered at once on the calling thread; the real SDK answers only after it initializes
        // in the background.
        if (listener != null) listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        UnityAds.placementId = placementId;
        if (listener != null) listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        shownOn = activity;
        showListener = listener;
        if (listener != null) {
            listener.onUnityAdsShowStart(placementId);
            // Always COMPLETED at once; the real SDK reports after playback, possibly SKIPPED.
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        }
    }
}
