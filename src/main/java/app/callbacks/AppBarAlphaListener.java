/*
 * Fades a container out as an AppBarLayout collapses, by turning the bar's vertical offset into
 * the container's alpha.
 */
package app.callbacks;

import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;

import ka.d_2;

public final class AppBarAlphaListener implements d_2 {
    public final RelativeLayout container;

    public AppBarAlphaListener(final RelativeLayout container) {
        this.container = container;
    }

    @Override
    public final void a(final AppBarLayout appBarLayout, final int verticalOffset) {
        // The offset runs from 0 down to minus the total scroll range. An offset of -150 over a
        // range of 300 gives 0.5 and therefore alpha 0.5, and full collapse gives alpha 0.
        final float inverseAlpha = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
        this.container.setAlpha(1.0f - inverseAlpha);
    }
}
