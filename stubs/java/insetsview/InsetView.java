// Stand-in for a Material view padded by the system insets it is given.
package insetsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InsetView extends FrameLayout {
    public int insetLeft;
    public int insetRight;
    public int insetBottom;

    public InsetView(Context context) {
        super(context);
    }

    public InsetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyInsets() {
        setPadding(insetLeft, getPaddingTop(), insetRight, insetBottom);
    }
}
