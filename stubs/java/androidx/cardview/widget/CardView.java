// Stand-in for AndroidX CardView: a FrameLayout with a rounded, raised background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    /**
     * Ignores card attributes in attrs, such as cardCornerRadius and cardElevation, which CardView
     * reads.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
            setBackground(bg);
        }
        setElevation(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setRadius(float radius) {
        if (getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) getBackground()).setCornerRadius(radius);
        }
    }
}
