/* Stand-in for Google Mobile Ads' InterstitialAd: the app only declares one. */
package com.google.android.gms.ads.interstitial;

public class InterstitialAd {
}
