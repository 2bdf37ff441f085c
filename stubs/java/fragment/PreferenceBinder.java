// Stand-in for AndroidX SpecialEffectsController.Operation.State.applyState: sets a fragment view's visibility.
package fragment;

import android.view.View;
import android.view.ViewGroup;

public final class PreferenceBinder {
    /** 1 removed, 2 visible, 3 gone, 4 invisible. */

    private PreferenceBinder() {
    }

    public static void applyState(int state, View view) {
        // A null view is skipped here; AndroidX's applyState requires a non-null view.
        if (view == null) {
            return;
        }
        switch (state) {
            case 1:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
            case 4:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
