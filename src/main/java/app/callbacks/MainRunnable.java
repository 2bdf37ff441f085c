/*
 * Runs follow-up work for MainActivity, chosen by kind. Kind 0 queues the selected posts for
 * download, 1 re-enables the search button, 2 ends the swipe-refresh spinner, and any other kind
 * trims the cache.
 */
package app.callbacks;

import java.util.Iterator;
import java.util.LinkedList;

import se.fenvefen.tws.MainActivity;

import app.zaldetro.model.Post;
import dispatch.DownloadDispatcher;
import app.download.ImageDownloadTask;

public final class MainRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainRunnable(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity activity = this.activity;
                int count;
                // Saving, dispatching and clearing all happen under selectionLock, so the
                // selection cannot change during iteration. The count is then handed to
                // MainActivityTask kind 0 on the UI thread.
                synchronized (activity.selectionLock) {
                    Iterator iterator = activity.selectedPosts.iterator();
                    count = 0;
                    while (iterator.hasNext()) {
                        ((Post) iterator.next()).saveToCache(activity);
                        count++;
                    }
                    DownloadDispatcher.start(activity);
                    activity.selectedPosts.clear();
                }
                activity.runOnUiThread(new MainActivityTask(activity, count, 0));
                return;
            case 1:
                MainActivity mainActivity = this.activity;
                mainActivity.searchGoButton.setEnabled(true);
                mainActivity.searchGoButton.setAlpha(1.0f);
                return;
            case 2:
                refresh.RefreshLayout refreshLayout = this.activity.swipeRefresh;
                // setRefreshing(false) is called only when the layout's c flag is set.
                if (refreshLayout.c) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                // Clear the cache once it grows past the configured size in MB
                if (ImageDownloadTask.calculateSize(mainActivity2.getCacheDir()) / 1000000L > mainActivity2.settings.getPrefs().getInt("storage_max_cache_slider", 500)) {
                    ImageDownloadTask.deleteRecursively(mainActivity2.getCacheDir());
                    return;
                }
                return;
        }
    }
}
