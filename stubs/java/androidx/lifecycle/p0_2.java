// Stand-in for AndroidX ProcessLifecycleOwner: one lifecycle for the whole app, fed by the activities.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public final class p0_2 implements z_2, LifecycleOwner {
    public static final p0_2 i = new p0_2();

    /** Started activities. */
    public int a;
    /** Resumed activities. */
    public int b;
    /** Pause sent. */
    public boolean c = true;
    /** Stop sent. */
    public boolean d = true;
    public Handler e;
    public final b0_2 f = new b0_2(this);
    public final m0 g = new m0(this, 0);

    private p0_2() {
    }

    private Handler handler() {
        if (e == null) {
            e = new Handler(Looper.getMainLooper());
        }
        return e;
    }

    public void activityCreated() {
        if (f.b() == p_2.INITIALIZED) {
            f.f(o_2.ON_CREATE);
        }
    }

    public void activityStarted() {
        activityCreated();
        a++;
        if (a == 1 && d) {
            f.f(o_2.ON_START);
            d = false;
        }
    }

    public void activityResumed() {
        b++;
        if (b == 1) {
            if (c) {
                f.f(o_2.ON_RESUME);
                c = false;
            } else {
                handler().removeCallbacks(g);
            }
        }
    }

    public void activityPaused() {
        b--;
        if (b == 0) {
            handler().postDelayed(g, 700L);
        }
    }

    public void activityStopped() {
        a--;
        if (a == 0 && c) {
            f.f(o_2.ON_STOP);
            d = true;
        }
    }

    @Override
    public q_2 t() {
        return f;
    }

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
