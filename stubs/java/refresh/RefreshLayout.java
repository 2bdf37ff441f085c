// Stand-in for AndroidX SwipeRefreshLayout: pulling its content down past a threshold shows a spinner and calls the listener.
package refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import drag.DragHelper;

import swipe.SwipeAnimation;
import swipe.SwipeIndicatorView;
import swipe.SwipeRefreshCallback;

public class RefreshLayout extends FrameLayout {
    /** Refreshing. */
    public boolean c;
    public SwipeRefreshCallback listener;
    public final SwipeIndicatorView circleView;
    public Animation scaleDownAnimation;
    private final DragHelper drag;
    private final float threshold;
    private boolean dragging;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        drag = new DragHelper(context);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = 64 * density;
        circleView = new SwipeIndicatorView(context);
        circleView.setVisibility(View.GONE);
        int size = (int) (40 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (16 * density);
        addView(circleView, lp);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (circleView != null && child != circleView) {
            circleView.bringToFront();
        }
    }

    public void setOnRefreshListener(SwipeRefreshCallback listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return c;
    }

    public void setRefreshing(boolean refreshing) {
        if (c == refreshing) {
            return;
        }
        c = refreshing;
        if (refreshing) {
            // The spinner shows at once at full size, with no scale-up animation or move to a
            // resting offset as in SwipeRefreshLayout; as there, setting it this way does not call
            // the listener.
            circleView.clearAnimation();
            circleView.setScaleX(1f);
            circleView.setScaleY(1f);
            circleView.setVisibility(View.VISIBLE);
        } else {
            scaleDownAnimation = new SwipeAnimation(this, 1);
            scaleDownAnimation.setDuration(150L);
            scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!c) {
                        circleView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            circleView.startAnimation(scaleDownAnimation);
        }
    }

    /** True when some shown scrolling view inside can still scroll up. */
    public boolean canChildScrollUp() {
        // Unlike SwipeRefreshLayout, which asks only its single target or a set callback, this
        // checks every shown child and, through scrollsUp, each of their visible descendants.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != circleView && scrollsUp(child)) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrollsUp(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getRight() - group.getScrollX() > 0 && child.getLeft() - group.getScrollX() < group.getWidth()
                        && scrollsUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || c) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag.down(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && drag.drag(ev, true, 1) > 0 && !canChildScrollUp()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || c) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag.down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float pulled = ev.getY() - drag.downY;
                circleView.setVisibility(pulled > drag.touchSlop ? View.VISIBLE : View.GONE);
                circleView.setTranslationY(Math.min(pulled, threshold * 1.5f) / 2);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                circleView.setTranslationY(0);
                // Compares the raw finger travel with 64dp, whereas SwipeRefreshLayout halves the
                // travel (measured from past the touch slop) before that comparison, so it needs
                // over 128dp.
                if (ev.getY() - drag.downY > threshold) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.b();
                    }
                } else {
                    circleView.setVisibility(View.GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                circleView.setTranslationY(0);
                circleView.setVisibility(View.GONE);
                return true;
            default:
                return true;
        }
    }
}
