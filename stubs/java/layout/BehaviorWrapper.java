// Stand-in for AndroidX CoordinatorLayout.Behavior: reacts to the coordinator's scrolling content.
package layout;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BehaviorWrapper {
    public void onNestedScroll(CoordinatorLayout parent, View child, int dyConsumed) {
    }
}
