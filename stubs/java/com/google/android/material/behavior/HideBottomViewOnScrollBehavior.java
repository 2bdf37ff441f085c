// Stand-in for Material HideBottomViewOnScrollBehavior: slides its view out when content scrolls down, back when it scrolls up.
package com.google.android.material.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import layout.BehaviorWrapper;

public class HideBottomViewOnScrollBehavior extends BehaviorWrapper {
    public boolean scrolledUp = true;

    @Override
    public void onNestedScroll(CoordinatorLayout parent, View child, int dyConsumed) {
        if (dyConsumed > 0) {
            slideDown(child);
        } else if (dyConsumed < 0) {
            s(child);
        }
    }

    /** slideUp: shows the view. */
    public void s(View child) {
        if (scrolledUp) {
            return;
        }
        scrolledUp = true;
        child.animate().cancel();
        child.animate().translationY(0).setDuration(225).start();
    }

    public void slideDown(View child) {
        if (!scrolledUp) {
            return;
        }
        scrolledUp = false;
        child.animate().cancel();
        child.animate().translationY(child.getHeight()).setDuration(175).start();
    }
}
