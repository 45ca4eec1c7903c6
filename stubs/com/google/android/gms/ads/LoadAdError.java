/* Stand-in for Google Mobile Ads' LoadAdError: the stand-in never has an ad to serve. */
package com.google.android.gms.ads;

public class LoadAdError {
}
