/*
 * Handles the result of loading a rewarded ad for DonateActivity. A failure is reported in a
 * message dialog that shows the error's two fields. A loaded ad is given a RewardAdCallback to
 * report show failures, and it is shown only while the activity is still alive.
 */
package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import actions.ActionContext;
import navigation.Navigator;
import se.fenvefen.tws.DonateActivity;

public final class DonateRewardAdLoader extends RewardedAdLoadCallback {
    public final DonateActivity activity;

    public DonateRewardAdLoader(final DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError e) {
        Navigator.showMessage(activity, "Failed to load ad",
                "Code " + e.a + ", " + e.b);
    }

    @Override
    public final void onAdLoaded(final RewardedAd rewardedAd) {
        rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
        final DonateActivity activity = this.activity;
        // When the activity is finishing or destroyed, the loaded ad is dropped; nothing here
        // keeps it or tries again later.
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            rewardedAd.show(activity, new ActionContext(this, 11));
        }
    }
}
