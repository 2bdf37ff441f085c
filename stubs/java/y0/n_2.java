// Stand-in for AndroidX AccessibilityViewCommand: performs an accessibility action on a view.
package y0;

import android.view.View;

public interface n_2 {
    boolean c(View view);
}
