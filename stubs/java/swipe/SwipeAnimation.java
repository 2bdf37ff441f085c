// Stand-in for AndroidX SwipeRefreshLayout's spinner animations: kind 1 scales the spinner down, others up.
package swipe;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import refresh.RefreshLayout;

public class SwipeAnimation extends Animation {
    public final RefreshLayout layout;
    public final int kind;

    public SwipeAnimation(RefreshLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float scale = kind == 1 ? 1f - interpolatedTime : interpolatedTime;
        layout.circleView.setScaleX(scale);
        layout.circleView.setScaleY(scale);
    }
}
