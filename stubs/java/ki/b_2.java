// Stand-in for Slidr's panel slide listener: closing the panel closes the activity (or tells the config's listener).
package ki;

import android.app.Activity;

public class b_2 {
    public Activity a;
    public bf.a_2 b;

    public void onSlideChange(float percent) {
        if (b != null && b.d != null) {
            b.d.onSlideChange(percent);
        }
    }

    public void onClosed() {
        if (b != null && b.d != null) {
            b.d.onSlideClosed();
        } else if (a != null) {
            a.finish();
            a.overridePendingTransition(0, 0);
        }
    }
}
