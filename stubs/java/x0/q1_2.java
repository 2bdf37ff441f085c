// Stand-in for AndroidX WindowInsetsCompat: the window insets with typed access through its impl (a / impl).
package x0;

import android.graphics.Insets;
import android.view.WindowInsets;

public class q1_2 {
    public static final class Impl {
        public final q1_2 owner;

        Impl(q1_2 owner) {
            this.owner = owner;
        }

        /** getInsets(typeMask): 1 status bars, 2 navigation bars, 647 system bars + cutout. */
        public o0.b_2 f(int typeMask) {
            WindowInsets w = owner.insets;
            if (w == null) {
                return o0.b_2.e;
            }
            Insets i = w.getInsets(typeMask & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()
                    | WindowInsets.Type.captionBar() | WindowInsets.Type.displayCutout() | WindowInsets.Type.ime()
                    | WindowInsets.Type.systemGestures() | WindowInsets.Type.mandatorySystemGestures() | WindowInsets.Type.tappableElement()));
            return o0.b_2.b(i.left, i.top, i.right, i.bottom);
        }

        public boolean isConsumed() {
            return owner.insets == null || owner.insets.isConsumed();
        }

        public q1_2 consumeSystemInsets() {
            return owner.insets == null ? b : new q1_2(owner.insets.consumeSystemWindowInsets());
        }
    }

    /** Consumed insets. */
    public static final q1_2 b = new q1_2(null);

    public final WindowInsets insets;
    public final Impl a;
    public final Impl impl;

    public q1_2(WindowInsets insets) {
        this.insets = insets;
        this.a = new Impl(this);
        this.impl = this.a;
    }

    private o0.b_2 system() {
        return a.f(WindowInsets.Type.systemBars());
    }

    public int systemWindowInsetLeft() {
        return system().a;
    }

    public int systemWindowInsetTop() {
        return system().b;
    }

    public int systemWindowInsetRight() {
        return system().c;
    }

    public int systemWindowInsetBottom() {
        return system().d;
    }

    public int systemInsetLeft() {
        return systemWindowInsetLeft();
    }

    public int systemInsetTop() {
        return systemWindowInsetTop();
    }

    public int systemInsetRight() {
        return systemWindowInsetRight();
    }

    public int systemInsetBottom() {
        return systemWindowInsetBottom();
    }

    public q1_2 replaceSystemWindowInsets(int left, int top, int right, int bottom) {
        if (insets == null) {
            return this;
        }
        return new q1_2(new WindowInsets.Builder(insets)
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(left, top, right, bottom)).build());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof q1_2 && java.util.Objects.equals(insets, ((q1_2) o).insets);
    }

    @Override
    public int hashCode() {
        return insets == null ? 0 : insets.hashCode();
    }
}
