// Stand-in for AndroidX OnBackPressedDispatcher: the last enabled callback handles back, else the fallback runs.
package activity;

import java.util.ArrayList;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import backpress.BackHandler;

public class BackDispatcher {
    public final Runnable fallback;
    public final ArrayList<BackHandler> callbacks = new ArrayList<>();
    /** The activity's platform back-invoked dispatcher, once bound. */
    public Object binding;
    /** The activity the dispatcher belongs to. */
    public callbacks.RewardCallback config;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(BackHandler callback) {
        callbacks.add(callback);
        callback.cancellables.add(() -> callbacks.remove(callback));
    }

    /** Adds the callback; it is removed when the owner is destroyed. */
    public void addCallback(LifecycleOwner owner, BackHandler callback) {
        addCallback(callback);
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    callback.remove();
                }
            });
        }
    }

    public void a(LifecycleOwner owner, BackHandler callback) {
        addCallback(owner, callback);
    }

    /** Records the platform dispatcher; back presses still arrive through Activity.onBackPressed. */
    public void bind(callbacks.RewardCallback activity) {
        this.config = activity;
    }

    /** onBackPressed. */
    public void c() {
        onBackPressed();
    }

    public void handleBack() {
        onBackPressed();
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            BackHandler callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) {
            fallback.run();
        }
    }
}
