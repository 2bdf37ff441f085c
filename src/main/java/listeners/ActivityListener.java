package listeners;

import android.app.Activity;

/**
 * Kind 18: the post viewer's pull-to-close listener; a panel pulled away closes the viewer
 * without a transition.
 */
public final class ActivityListener implements bf.SlideListener {
    public final Activity activity;
    public final int kind;

    public ActivityListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSlideClosed() {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
