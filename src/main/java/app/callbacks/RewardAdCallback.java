/*
 * Full-screen callback for the rewarded ad from DonateRewardAdLoader. Only a failure to show has
 * an effect: a toast with the error text on the owner's activity. Dismiss and show events do
 * nothing.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ui.Toaster;

public final class RewardAdCallback extends FullScreenContentCallback {
    public final DonateRewardAdLoader owner;

    public RewardAdCallback(final DonateRewardAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Do nothing
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError e) {
        Toaster.get(owner.activity).show("Ad failed to show: " + e, true);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Do nothing
    }
}
