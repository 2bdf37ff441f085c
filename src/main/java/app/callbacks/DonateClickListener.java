package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.rewarded.RewardedAd;

import notices.Notice;
import se.fenvefen.tws.DonateActivity;
import se.fenvefen.tws.LoginActivity;
import se.fenvefen.tws.store.R;

/**
 * Donate screen buttons: 0 opens the login screen, 1 re-checks unconsumed purchases, 2 shows the
 * coin packs, 3 loads a rewarded video.
 */
public final class DonateClickListener implements View.OnClickListener {
    public final int kind;
    public final DonateActivity activity;

    public DonateClickListener(DonateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DonateActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            case 1:
                // DonateCallback re-enables the button once the purchase list has been handled.
                activity.updateButton.setEnabled(false);
                activity.updateButton.setAlpha(0.5f);
                activity.billingClient.queryPurchases("inapp", new DonateCallback(activity, 1));
                return;
            case 2:
                activity.showProgress(false);
                if (activity.itemsLayout.getChildCount() == 0) {
                    Notice.make(activity.itemsLayout, "No coin packs available right now", -1).show();
                }
                return;
            default: {
                // One request at a time; DonateRunnable kind 0 restores the button and the flag.
                if (!activity.isProcessing.compareAndSet(false, true)) {
                    return;
                }
                Button button = activity.rewardVideoButton;
                button.setEnabled(false);
                button.setAlpha(0.5f);
                button.setText(activity.getString(R.string.loading));
                RewardedAd.load(activity, "YOUR_AD_UNIT_ID", new DonateRewardAdLoader(activity));
                button.postDelayed(new DonateRunnable(activity, 0), 3000L);
            }
        }
    }
}
