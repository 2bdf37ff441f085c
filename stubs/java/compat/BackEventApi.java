// Stand-in for AndroidX BackEventCompat API-34 helpers: the platform back event's values.
package compat;

import android.window.BackEvent;

public final class BackEventApi {
    private BackEventApi() {
    }

    public static float getTouchX(BackEvent event) {
        return event.getTouchX();
    }

    public static float getTouchY(BackEvent event) {
        return event.getTouchY();
    }

    public static float getProgress(BackEvent event) {
        return event.getProgress();
    }

    public static int getSwipeEdge(BackEvent event) {
        return event.getSwipeEdge();
    }
}
