// Stand-in for Material BaseTransientBottomBar: a bar shown at the bottom of a screen for a while.
package notices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BaseNotice {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** Context. */
    public final Context h;
    /** The bar view. */
    public final NoticeLayout i;
    public final NoticeLayout view;
    public final ViewGroup parent;
    public int duration;
    public View anchor;
    public ArrayList<Object> callbacks;
    private boolean shown;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = this::dismiss;

    protected BaseNotice(ViewGroup parent, int duration) {
        this.parent = parent;
        this.h = parent.getContext();
        this.i = new NoticeLayout(h);
        this.view = this.i;
        this.duration = duration;
    }

    /** The coordinator layout above the view, else the window's content frame. */
    protected static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View v = view;
        while (v != null) {
            if (v instanceof CoordinatorLayout) {
                return (ViewGroup) v;
            }
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) {
                    return (ViewGroup) v;
                }
                fallback = (ViewGroup) v;
            }
            Object p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        // Material returns the fallback, possibly null, here; this stub instead returns the view
        // itself when it is a view group.
        if (fallback == null && view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        return fallback;
    }

    public View getView() {
        return view;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    /** setAnchorView. */
    public void f(View anchor) {
        this.anchor = anchor;
    }

    public boolean isShown() {
        return shown;
    }

    public void show() {
        if (shown || parent == null) {
            return;
        }
        shown = true;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (anchor != null && anchor.getVisibility() == View.VISIBLE) {
            lp.bottomMargin = anchor.getHeight();
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Bars are not queued: Material shows one bar at a time through a shared manager, but here
        // each bar is added at once.
        parent.addView(view, lp);
        if (duration != LENGTH_INDEFINITE) {
            long ms = duration == LENGTH_SHORT ? 1500L : duration == LENGTH_LONG ? 2750L : duration;
            handler.postDelayed(hide, ms);
        }
    }

    /** show. */
    public void k() {
        show();
    }

    /** Dismisses the bar for the given reason (1 = action). */
    public void dispatchDismiss(int event) {
        // The reason is ignored and no callbacks run, whereas Material passes the reason to each
        // callback's onDismissed.
        dismiss();
    }

    public void dismiss() {
        handler.removeCallbacks(hide);
        if (!shown) {
            return;
        }
        shown = false;
        parent.removeView(view);
    }
}
