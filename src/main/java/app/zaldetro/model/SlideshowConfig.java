package app.zaldetro.model;

import android.os.Handler;

import java.io.Serializable;

/**
 * A running slideshow: seconds per post, whether it starts in focus mode, runs backward and wraps
 * around at the end. The handler and runnable are set by the viewer and are not serialized.
 */
public final class SlideshowConfig implements Serializable {
    public final int duration;
    public final boolean focusOnStart;
    public final boolean backward;
    public final boolean wrap;
    public transient Handler handler;
    public transient Runnable runnable;

    public SlideshowConfig(int duration, boolean focusOnStart, boolean backward, boolean wrap) {
        this.duration = duration;
        this.focusOnStart = focusOnStart;
        this.backward = backward;
        this.wrap = wrap;
    }

    public void start() {
        scheduleNext();
    }

    public void scheduleNext() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, duration * 1000L);
        }
    }
}
