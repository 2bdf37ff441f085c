/*
 * Background jobs for PoolActivity, chosen by mode. Mode 0 records the pool as a timestamped
 * search query in a shared CompositeHolder. Any other mode saves each selected post to the cache,
 * starts the DownloadDispatcher and clears the selection. It then posts a PoolDownloadRunnable in
 * mode 1 with the number of posts handled.
 */
package app.callbacks;

import java.util.Collections;
import java.util.Iterator;

import app.zaldetro.model.Post;
import app.playback.CompositeHolder;
import dispatch.DownloadDispatcher;
import se.fenvefen.tws.PoolActivity;

public final class PoolActionRunnable implements Runnable {
    public final int mode;
    public final PoolActivity activity;

    public PoolActionRunnable(PoolActivity poolActivity, int i) {
        this.mode = i;
        this.activity = poolActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        PoolActivity poolActivity = this.activity;
        switch (mode) {
            case 0:
                // Creates the shared fallback CompositeHolder on first use only. Later runs reuse
                // it whatever activity they come from, and the query saved is a one-element list
                // such as pool:42.
                if (CompositeHolder.fallbackInstance == null) {
                    CompositeHolder.fallbackInstance = new CompositeHolder(poolActivity, 20);
                }
                CompositeHolder.fallbackInstance.saveSearchQuery(Collections.singletonList("pool:" + poolActivity.poolId), System.currentTimeMillis());
                return;
            default:
                Iterator it = poolActivity.selectedPosts.iterator();
                int i2 = 0;
                // i2 counts every post saved, so three selected posts give 3. That count reaches
                // the toast shown by PoolDownloadRunnable.
                while (it.hasNext()) {
                    ((Post) it.next()).saveToCache(poolActivity);
                    i2++;
                }
                DownloadDispatcher.start(poolActivity);
                poolActivity.selectedPosts.clear();
                poolActivity.runOnUiThread(new PoolDownloadRunnable(poolActivity, i2, 1));
                return;
        }
    }
}
