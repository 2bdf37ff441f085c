// Stand-in for AndroidX SwipeRefreshLayout's CircleImageView: the round spinner shown while refreshing.
package swipe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * An indeterminate ProgressBar inside a FrameLayout, whereas AndroidX's CircleImageView is an
 * ImageView whose spinner is a CircularProgressDrawable set as its image.
 */
public class SwipeIndicatorView extends FrameLayout {
    public Animation.AnimationListener animationListener;
    public final ProgressBar spinner;

    public SwipeIndicatorView(Context context) {
        super(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        setBackground(circle);
        setElevation(4 * context.getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }
}
