// Stand-in for AndroidX ViewDragHelper: tells a drag past the touch slop; the app never starts a settle, so none is ever running.
package drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class DragHelper {
    public final int touchSlop;
    public float downX;
    public float downY;

    public DragHelper(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Keeps the point where the gesture went down. */
    public void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
    }

    /**
     * The move along the axis (y when vertical) since the down point, once it is more than factor
     * times the touch slop and factor times the move across; else 0.
     */
    public float drag(MotionEvent ev, boolean vertical, int factor) {
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        float along = vertical ? dy : dx, across = vertical ? dx : dy;
        return Math.abs(along) > touchSlop * factor && Math.abs(along) > Math.abs(across) * factor ? along : 0;
    }

    /** Advances the settle; true while still moving. */
    public boolean continueSettling() {
        return false;
    }

    public boolean isSettling() {
        return false;
    }

    /** abort: there is no settle to stop. */
    public void a() {
    }
}
