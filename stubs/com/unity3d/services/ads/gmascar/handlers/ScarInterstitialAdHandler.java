// Stand-in for the Unity GMA-SCAR interstitial ad handler (outside code): a plain stand-in with no members in use, never contacting a server.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
