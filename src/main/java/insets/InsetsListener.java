package insets;

import android.view.View;

import x0.o_2;
import x0.q1_2;

/**
 * Window-insets listener: the view keeps its content clear of the system bars at its sides and
 * bottom (kind 0: the settings container, kind 26: the viewer's back buttons).
 */
public final class InsetsListener implements o_2 {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public q1_2 n(View view, q1_2 insets) {
        final o0.b_2 bars = insets.a.f(647);
        view.setPadding(bars.a, view.getPaddingTop(), bars.c, bars.d);
        return insets;
    }
}
