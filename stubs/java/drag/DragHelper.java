// Stand-in for AndroidX ViewDragHelper: tells a drag past the touch slop, and settles a dragged view to its target with a scroller.
package drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

public class DragHelper {
    public final OverScroller scroller;
    public final int touchSlop;
    public View captured;
    public float downX;
    public float downY;

    public DragHelper(Context context) {
        scroller = new OverScroller(context);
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
        if (captured == null || scroller.isFinished()) {
            return false;
        }
        boolean more = scroller.computeScrollOffset();
        captured.setTranslationY(scroller.getCurrY());
        if (!more) {
            captured = null;
        }
        return more;
    }

    public boolean isSettling() {
        return captured != null && !scroller.isFinished();
    }

    /** abort. */
    public void a() {
        scroller.abortAnimation();
        captured = null;
    }
}
