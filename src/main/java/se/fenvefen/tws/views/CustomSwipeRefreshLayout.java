package se.fenvefen.tws.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import refresh.RefreshLayout;

/**
 * The grid's pull-to-refresh layout. Its refresh animation state is kept here so the animation
 * listener (AnimationEndHandler kind 1) can report the refresh to the listener.
 */
public class CustomSwipeRefreshLayout extends RefreshLayout {
    public boolean refreshing;
    public boolean notifyOnRefresh;
    public int currentTargetOffsetTop;
    public final AnimationDrawable progressDrawable = new AnimationDrawable();
    public final ImageView circleView;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.circleView = new ImageView(context);
        this.circleView.setImageDrawable(this.progressDrawable);
    }

    public void reset() {
        this.refreshing = false;
        this.notifyOnRefresh = false;
        this.progressDrawable.stop();
        this.circleView.clearAnimation();
        this.currentTargetOffsetTop = this.circleView.getTop();
    }
}
