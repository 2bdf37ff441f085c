/*
 * Applies UI updates for FollowingPostLoader results on the main thread, chosen by type. Type 0
 * follows the mark-as-seen trim: the subtitle shows the posts left, and the first count items are
 * reported removed, matching the prefix the loader cleared. Any other type follows a download: it
 * toasts the count, clears every post's dirty flag and redraws all items.
 */
package app.callbacks;

import app.zaldetro.model.Post;
import se.fenvefen.tws.FollowingPostActivity;
import se.fenvefen.tws.store.R;
import ui.Toaster;

public final class FollowingPostUiRunnable implements Runnable {

    public final int count;
    public final FollowingPostActivity activity;
    public final int type;

    public FollowingPostUiRunnable(FollowingPostActivity activity, int count, int type) {
        this.type = type;
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        FollowingPostActivity followingPostActivity = activity;
        switch (type) {
            case 0:
                followingPostActivity.titleView.setText(followingPostActivity.getString(R.string.following_post_subtitle, followingPostActivity.posts.size()));
                followingPostActivity.postsAdapter.notifyItemRangeRemoved(0, count);
                return;
            default:
                Toaster.get(followingPostActivity).show("Downloading " + count + " posts", false);
                for (Object post : followingPostActivity.posts) {
                    ((Post) post).dirty = false;
                }
                followingPostActivity.postsAdapter.notifyItemRangeChanged(0, followingPostActivity.posts.size());
                return;
        }
    }
}
