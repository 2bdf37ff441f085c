// Stand-in for AppLovin MAX's MaxAdView: an empty banner view whose loads report no fill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never requests an ad: each call posts onAdLoadFailed with code 204 to the main looper,
     * unless destroy ran first.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!this.destroyed && this.listener != null) {
                this.listener.onAdLoadFailed(this.adUnitId, new MaxError(MaxError.NO_FILL, "No Fill"));
            }
        });
    }

    public void destroy() {
        this.destroyed = true;
    }
}
