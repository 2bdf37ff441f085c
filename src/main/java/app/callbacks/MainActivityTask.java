/*
 * Runnable steps for MainActivity, chosen by mode, where postCount carries either a count or a
 * page number. Mode 0 announces a batch download of postCount posts and clears the selection. Mode
 * 1 forwards a positive value to the last mode on the UI thread. Any other mode passes postCount -
 * 1 to the pager's b method, so there postCount is treated as 1-based.
 */
package app.callbacks;

import app.zaldetro.model.PostListManager;
import se.fenvefen.tws.MainActivity;
import ui.Toaster;

public final class MainActivityTask implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final int postCount;

    public MainActivityTask(
            final MainActivity activity,
            final int postCount, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.postCount = postCount;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                Toaster.get(activity).show("Downloading " + postCount + " posts", false);
                // Only the page at the pager's current item is deselected, and the size check
                // avoids indexing into an empty page list.
                if(activity.pages.size() > 0) {
                    ((PostListManager) activity.pages.get(activity.pager.getCurrentItem())).setAllSelected(false);
                }
                activity.clearSelection();
                break;
            }
            case 1: {
                // PostBatchInserter passes pendingPage here, and a value of 0 or less leads to no
                // pager change.
                if(postCount > 0) {
                    activity.runOnUiThread(new MainActivityTask(activity, postCount, 2));
                }
                break;
            }
            default: {
                activity.pager.b(postCount - 1, false);
            }
        }
    }
}
