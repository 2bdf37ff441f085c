/*
 * Runnable that appends empty PostListManager pages to MainActivity's page list and tells the
 * adapter about the inserted range. If a page was waiting, it then posts MainActivityTask mode 1
 * to the pager to move there and hides the progress bar.
 */
package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import app.zaldetro.model.PostListManager;
import se.fenvefen.tws.MainActivity;

public final class PostBatchInserter implements Runnable {
    public final MainActivity activity;
    public final int start;
    public final int count;
    public final long timestamp;
    public final int insertAt;

    public PostBatchInserter(
            final MainActivity activity,
            final int start, final int count,
            final long timestamp, final int insertAt) {
        this.activity = activity;
        this.start = start;
        this.count = count;
        this.timestamp = timestamp;
        this.insertAt = insertAt;
    }

    @Override
    public final void run() {
        // Add empty pages, up to page 750
        int added = 0;
        // Page numbers stop at 750. For example, start 749 with count 5 adds only pages 749 and
        // 750, so added is 2 and the adapter is told of 2 items at insertAt.
        for(int i = start; i < start + count && i <= 750; i++) {
            added++;
            activity.pages.add(new PostListManager(
                    new ArrayList<>(), activity.searchTags, activity, i,
                    activity.settings, activity, activity.postsPerPage, timestamp));
        }
        activity.postsAdapter.notifyItemRangeInserted(insertAt, added);
        activity.postsAdapter.initialized = false;
        // pendingPage is cleared right after posting, so a later batch does not jump again; 0
        // means nothing is pending.
        if(activity.pendingPage > 0) {
            activity.pager.post(new MainActivityTask(activity, activity.pendingPage, 1));
            activity.pendingPage = 0;
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
