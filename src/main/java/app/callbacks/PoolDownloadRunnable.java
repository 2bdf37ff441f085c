/*
 * UI-thread updates for PoolActivity, chosen by mode. Mode 0 puts the fetching-page subtitle with
 * count on screen, and any other mode finishes a download request.
 */
package app.callbacks;

import java.util.Iterator;

import app.zaldetro.model.Post;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.store.R;
import ui.Toaster;

public final class PoolDownloadRunnable implements Runnable {
    public final int mode;
    public final PoolActivity activity;
    public final int count;

    public PoolDownloadRunnable(PoolActivity poolActivity, int count, int mode) {
        this.mode = mode;
        this.activity = poolActivity;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PoolActivity poolActivity = this.activity;
        switch (this.mode) {
            case 0:
                poolActivity.subtitle.setText(poolActivity.getString(R.string.pool_subtitle_status_2_fetching_page, this.count));
                return;
            default:
                // Toasts the number of queued posts, then clears the dirty flag that marks a
                // selected post on every loaded post. It redraws all rows so the marks disappear,
                // and removes the download action from the selection menu.
                Toaster.with(poolActivity).show("Downloading " + this.count + " posts", false);
                Iterator it = poolActivity.posts.iterator();
                while (it.hasNext()) {
                    ((Post) it.next()).dirty = false;
                }
                poolActivity.adapter.notifyItemRangeChanged(0, poolActivity.posts.size());
                poolActivity.selectionMenu.removeItem(R.id.select_download);
                return;
        }
    }
}
