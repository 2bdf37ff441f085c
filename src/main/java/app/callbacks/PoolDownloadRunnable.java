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

    public PoolDownloadRunnable(PoolActivity poolActivity, int i, int i2) {
        this.mode = i2;
        this.activity = poolActivity;
        this.count = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.mode;
        int i3 = this.count;
        PoolActivity poolActivity = this.activity;
        switch (i2) {
            // Mode 0 shows the page being fetched; other modes finish a download by showing the
            // count, clearing every dirty mark and removing the download action.
            case 0:
                poolActivity.subtitle.setText(poolActivity.getString(R.string.pool_subtitle_status_2_fetching_page, Integer.valueOf(i3)));
                return;
            default:
                Toaster.with(poolActivity).show("Downloading " + i3 + " posts", false);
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
