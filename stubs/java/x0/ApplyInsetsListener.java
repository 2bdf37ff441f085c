// Stand-in for AndroidX OnApplyWindowInsetsListener (long name).
package x0;

import android.view.View;

public interface ApplyInsetsListener {
    q1_2 onApplyWindowInsets(View view, q1_2 insets);
}
