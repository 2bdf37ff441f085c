/*
 * Posts UI updates back to DonateActivity once work is done. Kind 0 restores the reward-video
 * button and clears the processing flag; any other kind re-enables the update button at full
 * opacity.
 */
package app.callbacks;

import se.fenvefen.tws.DonateActivity;
import se.fenvefen.tws.store.R;

public final class DonateRunnable implements Runnable {
    public final int kind;
    public final DonateActivity activity;

    public DonateRunnable(DonateActivity donateActivity, int i) {
        this.kind = i;
        this.activity = donateActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.rewardVideoButton.setEnabled(true);
                    activity.rewardVideoButton.setAlpha(1.0f);
                    activity.rewardVideoButton.setText(activity.getString(R.string.donate_watch_reward_video));
                }
                // Cleared even when the activity is finishing or destroyed, so the flag never
                // stays set when the button update is skipped.
                activity.isProcessing.set(false);
                return;
            default:
                DonateActivity donateActivity = this.activity;
                donateActivity.updateButton.setEnabled(true);
                donateActivity.updateButton.setAlpha(1.0f);
                return;
        }
    }
}
