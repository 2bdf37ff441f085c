// Stand-in for Slidr's SliderPanel: wraps the window content; pulling it down far enough closes the screen unless locked.
package df;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import drag.DragHelper;

public class c_2 extends FrameLayout {
    public final View content;
    public final bf.a_2 config;
    /** Drag helper. */
    public final DragHelper d;
    /** Locked. */
    public boolean h;
    public ki.b_2 listener;
    private boolean dragging;

    public c_2(Context context, View content, bf.a_2 config) {
        super(context);
        this.content = content;
        this.config = config;
        this.d = new DragHelper(context);
    }

    public void setOnPanelSlideListener(ki.b_2 listener) {
        this.listener = listener;
    }

    public bf.b_2 getDefaultInterface() {
        return new ud.c_2(this, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (h) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                d.down(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (d.drag(ev, true, 2) > 0) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (h) {
            return false;
        }
        View target = content != null ? content : (getChildCount() > 0 ? getChildAt(0) : null);
        if (target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                d.down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only downward pulls move the content, whereas Slidr's panel can slide in other
                // directions too.
                float dy = Math.max(0, ev.getY() - d.downY);
                target.setTranslationY(dy);
                if (listener != null && getHeight() > 0) {
                    listener.onSlideChange(1f - dy / getHeight());
                }
                return true;
            // Release here looks only at distance, not at fling speed, and snaps the content shut
            // without animation, whereas Slidr's panel also closes on a fast fling and settles the
            // view with an animation.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float threshold = getHeight() * 0.25f * Math.max(0.1f, config == null ? 1f : config.b);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && target.getTranslationY() > threshold) {
                    target.setTranslationY(getHeight());
                    if (listener != null) {
                        listener.onClosed();
                    }
                } else {
                    target.animate().translationY(0).setDuration(150).start();
                }
                return true;
            default:
                return true;
        }
    }
}
