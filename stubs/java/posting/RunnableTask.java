// Stand-in for AndroidX ActivityRecreator's posted steps: kind 17 unregisters the recreate callback from the application.
package posting;

import android.app.Application;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 17) {
            ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
        }
    }
}
