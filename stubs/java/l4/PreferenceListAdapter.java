// Stand-in for AndroidX PreferenceGroupAdapter: rebuilds a preference fragment's rows when its hierarchy changes.
package l4;

import android.os.Handler;
import android.os.Looper;

public class PreferenceListAdapter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable syncRunnable;

    public PreferenceListAdapter(Runnable syncRunnable) {
        this.syncRunnable = syncRunnable;
    }
}
