// Stand-in for AndroidX OnApplyWindowInsetsListener (short name): gets a view's insets, returns what is left.
package x0;

import android.view.View;

public interface o_2 {
    q1_2 n(View view, q1_2 insets);
}
