/*
 * Runnable that acts for an InterstitialAdListener in one of two ways chosen by mode. Mode 0 asks
 * the interstitial to load again, which serves as the delayed retry after a failed load. Any other
 * mode reveals the ad container when the shared visibility flag is set.
 */
package app.callbacks;

import android.view.View;

import app.post.VisibilityFlag;

public final class AdRetryRunnable implements Runnable {
    public final int mode;
    public final InterstitialAdListener owner;

    public AdRetryRunnable(final InterstitialAdListener owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                owner.interstitialAd.loadAd();
                break;
            }
            default: {
                final InterstitialAdListener owner = this.owner;
                final VisibilityFlag flag = owner.visibilityFlag;
                final View container = owner.container;
                // The flag is read when the task runs, not when it is created, so a flag cleared
                // before the task runs keeps the container hidden.
                if(flag.visible.get()) {
                    container.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
