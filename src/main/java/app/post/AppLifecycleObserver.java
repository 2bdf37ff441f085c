package app.post;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.o_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.z_2;

import java.lang.ref.WeakReference;

import app.settings.AppPreferences;
import se.fenvefen.tws.PinCodeActivity;

/**
 * Observer of the whole app's lifecycle. When the app comes back from the background with a PIN
 * set, the PIN screen is shown over the last registered screen; it can't be left with back.
 */
public final class AppLifecycleObserver implements x_2 {
    public static final AppLifecycleObserver INSTANCE = new AppLifecycleObserver();
    public static WeakReference<Activity> current = new WeakReference<>(null);
    public static boolean inBackground = false;

    private AppLifecycleObserver() {
    }

    public static AppLifecycleObserver create(Activity activity) {
        current = new WeakReference<>(activity);
        return INSTANCE;
    }

    public static AppLifecycleObserver get(Activity activity) {
        return create(activity);
    }

    public static void init(Activity activity) {
        androidx.lifecycle.p0_2.i.f.a(create(activity));
    }

    @Override
    public void k(z_2 owner, o_2 event) {
        if (event == o_2.ON_STOP) {
            inBackground = true;
        } else if (event == o_2.ON_START && inBackground) {
            inBackground = false;
            final Activity activity = current.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                    && new AppPreferences(activity).isPinEnabled()) {
                activity.startActivity(new Intent(activity, PinCodeActivity.class).putExtra("f", true));
            }
        }
    }
}
