/*
 * Lifecycle observer whose reaction depends on kind. Kind 0 cancels pending input events on the
 * owner's decor view at ON_STOP. Kind 1 cleans up the owner at ON_DESTROY by dropping its context,
 * clearing its ViewModel store unless the configuration is changing, and detaching its draw
 * callback. Any other kind keeps a StartTracker's started flag in step with ON_START and ON_STOP,
 * and events not named for a kind are ignored.
 */
package callbacks;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import tracking.StartTracker;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object owner;

    public LifecycleStateObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                Activity activity = (RewardCallback) this.owner;
                if (event != Lifecycle.Event.ON_STOP) {
                    return;
                }
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }
                // peekDecorView returns null instead of creating a decor view, so nothing is
                // cancelled if none exists yet.
                View peekDecorView = window.peekDecorView();
                if (peekDecorView != null) {
                    peekDecorView.cancelPendingInputEvents();
                    return;
                }
                return;
            case 1:
                RewardCallback rewardCallback = (RewardCallback) this.owner;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    rewardCallback.contextHolder.context = null;
                    // During a configuration change the ViewModels must survive into the new
                    // activity, so the store is cleared only on a final destroy.
                    if (!rewardCallback.isChangingConfigurations()) {
                        rewardCallback.getViewModelStore().clear();
                    }
                    DrawCallback drawCallback = rewardCallback.drawCallback;
                    Activity activity2 = drawCallback.activity;
                    // drawCallback is removed both as a posted runnable and as a draw listener on
                    // the decor view.
                    activity2.getWindow().getDecorView().removeCallbacks(drawCallback);
                    activity2.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawCallback);
                    return;
                }
                return;
            default:
                StartTracker tracker = (StartTracker) this.owner;
                if (event == Lifecycle.Event.ON_START) {
                    tracker.started = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.started = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
