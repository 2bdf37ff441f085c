/*
 * Listener for an AppLovin MAX interstitial used by PostActivity that keeps an ad loaded. It
 * reloads after the ad is hidden or fails to display, and after a load failure it retries with a
 * growing delay through AdRetryRunnable mode 0. Its public fields are shared state read elsewhere,
 * such as adShown, visibilityFlag and container, which PostPageChangeListener and AdRetryRunnable
 * mode 1 use to reveal the ad area.
 */
package app.callbacks;

import android.os.Handler;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.post.VisibilityFlag;
import app.settings.AppPreferences;
import se.fenvefen.tws.PostActivity;

public final class InterstitialAdListener implements MaxAdListener {
    public PostActivity activity;
    public VisibilityFlag visibilityFlag;
    public boolean adRequested;
    public boolean adShown;
    public int loadAttempts;
    public MaxInterstitialAd interstitialAd;
    public FrameLayout container;

    public AppPreferences settings;
    @Override public final void onAdDisplayed(final MaxAd ad) {
        // Callback for when the ad is displayed to the user
    }

    @Override public final void onAdHidden(final MaxAd ad) {
        // Load next ad
        interstitialAd.loadAd();
    }

    @Override public final void onAdClicked(final MaxAd ad) {
        // Callback for when the ad is clicked
    }

    @Override public final void onAdLoaded(final MaxAd ad) {
        // Resetting the counter on success means the next failure starts again at the shortest
        // delay.
        loadAttempts = 0;
    }

    @Override public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Objects.toString(error);

        loadAttempts++;

        // Retry with an exponential delay of at most 64 seconds
        long delayMs = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, loadAttempts)));
        // new Handler() binds to the looper of the calling thread, so this callback has to arrive
        // on a looper thread, and the retry runs on that same thread.
        new Handler().postDelayed(new AdRetryRunnable(this, 0), delayMs);
    }

    @Override public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Objects.toString(error);
        interstitialAd.loadAd();
    }
}
