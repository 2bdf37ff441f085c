// Stand-in for AndroidX ComponentActivity's report-fully-drawn helper: a runnable / draw listener tied to the activity.
package callbacks;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class DrawCallback implements Runnable, ViewTreeObserver.OnDrawListener {
    public final Activity activity;

    public DrawCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }

    @Override
    public void onDraw() {
    }
}
