// Stand-in for AppLovin's MaxAdPlacer (places no ads).
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer) {
    }
}
