/*
 * An image view that keeps the width its parent measures but sets its height to that width times
 * heightFactor. It also keeps the pressed and disabled dimming of PressableImageView.
 */
package se.fenvefen.tws.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pressable image view whose height is its width times a factor.
 */
public class PressableHigherImageView extends PressableImageView {
    public double heightFactor = 1.0;

    public PressableHigherImageView(Context context) {
        super(context);
    }

    public PressableHigherImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(double factor) {
        this.heightFactor = factor;
        // The height is only worked out in onMeasure, so without a new layout request the new
        // factor would wait for some unrelated layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // The product is cut toward zero: width 301 at factor 1.5 gives 451.5, so the measured
        // height is 451. heightMeasureSpec is not consulted here, so the parent's height limits
        // are not applied.
        setMeasuredDimension(width, (int) (width * heightFactor));
    }
}
