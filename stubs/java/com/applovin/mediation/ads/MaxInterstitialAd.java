// Stand-in for AppLovin MAX's MaxInterstitialAd: loads report no fill, so it is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener l = this.listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(this.adUnitId, new MaxError(MaxError.NO_FILL, "No Fill")));
        }
    }

    /**
     * Always false here, because every load only reports no fill; showAd below likewise does
     * nothing.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
    }
}
