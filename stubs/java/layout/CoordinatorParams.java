// Stand-in for AndroidX CoordinatorLayout.LayoutParams: frame layout params with a behaviour.
package layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorParams extends FrameLayout.LayoutParams {
    public BehaviorWrapper behavior;

    public CoordinatorParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorParams(int width, int height) {
        super(width, height);
    }

    public CoordinatorParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public CoordinatorParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CoordinatorParams(FrameLayout.LayoutParams source) {
        super(source);
    }

    /**
     * Unlike AndroidX, swapping behaviours here calls no detach or attach callbacks on them.
     */
    public void setBehavior(BehaviorWrapper behavior) {
        this.behavior = behavior;
    }
}
