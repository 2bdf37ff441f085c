// Stand-in for the biometric prompt's AuthenticationCallback (o: succeeded, n: error, p: failed), merged with the tooltip and immutable-list helpers called under this name.
package com.bumptech.glide;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class e_2 {
    /** Authentication succeeded. */
    public void o() {
    }

    /** Authentication error with its code and message. */
    public void n(int errorCode, CharSequence message) {
    }

    /** A biometric was not recognised. */
    public void p() {
    }

    /** Sets the view's tooltip text. */
    public static void w(View view, CharSequence text) {
        view.setTooltipText(text);
    }

    /** An unmodifiable copy of the list. */
    public static <T> List<T> A(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
