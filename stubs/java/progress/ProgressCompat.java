// Stand-in for a ProgressBar compat helper: sets progress with animation.
package progress;

import android.widget.ProgressBar;

public final class ProgressCompat {
    private ProgressCompat() {
    }

    public static void setProgress(ProgressBar bar, int progress) {
        bar.setProgress(progress, true);
    }
}
