// Stand-in for the Unity Ads initialization listener (outside code): a plain stand-in interface, never contacting a server.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
