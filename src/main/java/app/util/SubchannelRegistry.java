/*
 * Converts dp to whole pixels for a given context.
 */
package app.util;

import android.content.Context;

public final class SubchannelRegistry {
    private SubchannelRegistry() {
    }

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dpToPx(int dp, Context context) {
        // 10 dp at density 2.75 gives 27.5, which Math.round makes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
