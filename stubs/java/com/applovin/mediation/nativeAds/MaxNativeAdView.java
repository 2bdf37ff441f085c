// Stand-in for AppLovin's MaxNativeAdView (never shown: no ad fills).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }

    public static void c(MaxNativeAdView view) {
    }
}
