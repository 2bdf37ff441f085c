// Stand-in for Material CollapsingToolbarLayout: a FrameLayout holding the toolbar (it does not collapse).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    /** Last insets. */
    public x0.q1_2 E;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapsedTitleTextAppearance(int resId) {
    }

    public void setExpandedTitleTextAppearance(int resId) {
    }
}
