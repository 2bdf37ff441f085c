/*
 * Keeps at most one MaxAdView at a time. loadBanner builds a new view only when there is none or
 * it sits in another container, clearing the target container first, and then requests an ad on
 * every call. removeBanner destroys the view and empties and hides the container. init, prepare
 * and initialize all start the AppLovin SDK; show and showBanner call loadBanner, and remove calls
 * removeBanner.
 */
package app.post;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Banner ad helper for an ad container. visible tells whether a banner was requested for the
 * container (so the container may be revealed); removing the banner clears it and hides the
 * container.
 */
public final class VisibilityFlag {
    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    public final Context context;
    /**
     * An AtomicBoolean, so a read on another thread sees the latest value.
     */
    public final AtomicBoolean visible = new AtomicBoolean(false);
    public MaxAdView adView;

    public VisibilityFlag(Context context) {
        this.context = context;
    }

    public void init() {
        AppLovinSdk.getInstance(this.context).initializeSdk();
    }

    public void prepare() {
        init();
    }

    public void initialize() {
        init();
    }

    public void loadBanner(ViewGroup container, Activity activity) {
        // Reusing the view for the same container keeps it from getting a second banner.
        if (this.adView == null || this.adView.getParent() != container) {
            this.adView = new MaxAdView(AD_UNIT_ID, activity);
            this.adView.setListener(new AdViewLayoutListener(this, this.adView));
            container.removeAllViews();
            container.addView(this.adView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Set before the ad is requested, so the flag is already true while the request is pending
        // and stays true if it fails.
        this.visible.set(true);
        this.adView.loadAd();
    }

    public void show(ViewGroup container, Activity activity) {
        loadBanner(container, activity);
    }

    public void showBanner(ViewGroup container, Activity activity) {
        loadBanner(container, activity);
    }

    public void removeBanner(ViewGroup container) {
        this.visible.set(false);
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
        // A null container is allowed: the view is still destroyed and the flag cleared.
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    public void remove(ViewGroup container) {
        removeBanner(container);
    }
}
