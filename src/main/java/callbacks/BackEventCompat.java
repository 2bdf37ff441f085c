/*
 * Copies the touch position, progress, swipe edge and frame time of a platform BackEvent into
 * final fields at construction, reading the first four through BackEventApi; toString prints all
 * five.
 */
package callbacks;

import android.os.Build;
import android.window.BackEvent;

import compat.BackEventApi;

/**
 * Wrapper class for {@link BackEvent}.
 */
public final class BackEventCompat {
    public final float mTouchX;
    public final float mTouchY;
    public final float mProgress;
    public final int mSwipeEdge;
    public final long mFrameTimeMillis;

    public BackEventCompat(BackEvent backEvent) {
        float touchX;
        float touchY;
        float progress;
        int swipeEdge;
        long frameTimeMillis;

        touchX = BackEventApi.getTouchX(backEvent);
        touchY = BackEventApi.getTouchY(backEvent);
        progress = BackEventApi.getProgress(backEvent);
        swipeEdge = BackEventApi.getSwipeEdge(backEvent);
        // Frame time is read through k.b only on SDK 36 and later; on earlier releases the field
        // holds 0.
        if (Build.VERSION.SDK_INT >= 36) {
            frameTimeMillis = androidx.browser.customtabs.k.b(backEvent);
        } else {
            frameTimeMillis = 0;
        }
        // Each field is assigned once here, so the object keeps the values as they were when it
        // was built.
        mTouchX = touchX;
        mTouchY = touchY;
        mProgress = progress;
        mSwipeEdge = swipeEdge;
        mFrameTimeMillis = frameTimeMillis;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{"
                + "touchX=" + mTouchX
                + ", touchY=" + mTouchY
                + ", progress=" + mProgress
                + ", swipeEdge=" + mSwipeEdge
                + ", frameTimeMillis=" + mFrameTimeMillis
                + '}';
    }
}
