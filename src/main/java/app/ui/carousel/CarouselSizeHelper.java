/*
 * OrientationHelper that reports edge positions of a CarouselLayoutManager in one of two modes
 * chosen by variant. Each override switches on variant: 0 takes its own branch, and every other
 * value takes the default branch. The constructor instead tests for 1, so variant 2 passes 1 to
 * the superclass like variant 0 but answers the overrides like variant 1.
 */
package app.ui.carousel;

import androidx.recyclerview.widget.w0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

import layout.OrientationHelper;

public final class CarouselSizeHelper extends OrientationHelper {

    public final int variant;

    public final CarouselLayoutManager layoutManager;

    public CarouselSizeHelper(CarouselLayoutManager layoutManager, int variant) {
        // variant 1 passes (0, 2) to the superclass; any other value, including 0, passes (1, 2).
        super(variant == 1 ? 0 : 1, 2);
        this.variant = variant;
        this.layoutManager = layoutManager;
    }

    @Override // layout.OrientationHelper
    public final int f() {
        switch (this.variant) {
            case 0:
                return this.layoutManager.o;
            default:
                w0_2 lManager = this.layoutManager;
                // The default branch subtracts C() from the manager's o value; variant 0 returns o
                // unchanged.
                return lManager.o - lManager.C();
        }
    }

    @Override // layout.OrientationHelper
    public final int h() {
        switch (this.variant) {
            case 0:
                return this.layoutManager.D();
            default:
                return 0;
        }
    }

    @Override // layout.OrientationHelper
    public final int i() {
        switch (this.variant) {
            case 0:
                w0_2 lManager = this.layoutManager;
                // Variant 0 subtracts E() from n; the default branch returns n unchanged.
                return lManager.n - lManager.E();
            default:
                return this.layoutManager.n;
        }
    }

    @Override // layout.OrientationHelper
    public final int k() {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager lManager = this.layoutManager;
                // In the default branch the result depends on G0(): n when it is true, otherwise
                // 0.
                return lManager.G0() ? lManager.n : 0;
        }
    }

    @Override // layout.OrientationHelper
    public final int l() {
        switch (this.variant) {
            case 0:
                return 0;
            default:
                return this.layoutManager.F();
        }
    }
}
