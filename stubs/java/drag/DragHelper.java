// Stand-in for AndroidX ViewDragHelper: settles a dragged view to its target with a scroller.
package drag;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

public class DragHelper {
    public final OverScroller scroller;
    public View captured;

    public DragHelper(Context context) {
        scroller = new OverScroller(context);
    }

    /** Starts moving the view's top to finalTop. */
    public void settleTo(View view, int finalTop) {
        captured = view;
        scroller.startScroll(0, (int) view.getTranslationY(), 0, finalTop - (int) view.getTranslationY(), 200);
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
