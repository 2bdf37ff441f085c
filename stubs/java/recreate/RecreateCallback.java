// Stand-in for AndroidX ActivityRecreator's lifecycle callback: watches the activity being recreated.
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RecreateCallback implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingActivity;
    public boolean started;
    public boolean destroyed;

    public RecreateCallback(Activity activity) {
        this.currentlyRecreatingActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == currentlyRecreatingActivity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * Empty here; AndroidX's callback uses the pause, after the activity was destroyed without
     * starting, to queue its stop through reflection.
     */
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == currentlyRecreatingActivity) {
            currentlyRecreatingActivity = null;
            destroyed = true;
        }
    }
}
