/*
 * Page-change callback for swiping between posts in PostActivity's pager. b watches scroll events
 * and, when the activity opened at index 0 or less with more than one post, finishes it with a
 * result once the pager settles at either end. c runs on each page selection. It records the
 * current post and may reveal the ad container. It moves video playback to the new page and
 * reports the position as the result. It also marks the post, caches it in data-saver mode, and
 * updates the note panel.
 */
package app.callbacks;

import app.zaldetro.model.Post;
import app.pager.PageChangeCallback;
import se.fenvefen.tws.PostActivity;

// Used to set up swiping between posts
public final class PostPageChangeListener extends PageChangeCallback {
    public final PostActivity activity;
    public final int startIndex;
    public int lastOffsetPx;
    public boolean scrolled;
    public PostPageChangeListener(final PostActivity activity, final int startIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
        // -1 can never equal 0, so the first settled scroll event alone cannot finish the
        // activity.
        this.lastOffsetPx = -1;
        this.scrolled = false;
    }

    @Override
    public final void b(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Events within 200 ms of the activity's startTime never set scrolled, and once a later
        // event sets it, it stays set.
        if(!this.scrolled && System.currentTimeMillis() - this.activity.startTime > 200L) {
            this.scrolled = true;
        }
        if(!this.scrolled || this.startIndex > 0 || this.activity.posts.size() <= 1) {
            return;
        }
        // Two settled events in a row are needed. Resting at position 0 finishes with false; with
        // 5 posts, resting at position 4 finishes with true; middle positions do nothing.
        if(positionOffset == 0.0f && this.lastOffsetPx == 0
                && positionOffsetPixels == 0) {
            if(position == 0) {
                this.activity.finishWithResult(false);
            } else if(position == this.activity.posts.size() - 1) {
                this.activity.finishWithResult(true);
            }
        }
        this.lastOffsetPx = positionOffsetPixels;
    }

    @Override
    public final void c(final int position) {
        final PostActivity activity = this.activity;
        Post currentPost = null;
        // An out-of-range position leaves currentPost null, which skips the caching, marking and
        // panel steps below.
        if(position < activity.posts.size() && position >= 0) {
            currentPost = (Post) activity.posts.get(position);
        }
        activity.currentPost = currentPost;
        if(!activity.focusMode) {
            InterstitialAdListener adState = activity.adState;
            // The reveal runs on the UI thread through AdRetryRunnable mode 1, which still checks
            // the visibility flag before showing the container.
            if(!adState.adShown) {
                // Show the ad container on the UI thread if allowed
                adState.activity.runOnUiThread(new AdRetryRunnable(adState, 1));
            }
        }
        // All players are paused before playVideoAt, so only the selected page's video keeps
        // playing.
        activity.postAdapter.pauseAllPlayers();
        activity.playVideoAt(position);
        activity.currentPosition = position;
        activity.setResult(position);
        if(activity.dataSaver && currentPost != null) {
            currentPost.cached = true;
            activity.pager.post(new com.applovin.impl.adview.p_2(this, position, 4));
        }
        if(currentPost != null) {
            currentPost.marked = true;
            new Thread(new PostRunnable(activity, currentPost, 1)).start();
        }
        final bf.b_2 panelController = activity.panelController;
        if(panelController != null && currentPost != null) {
            try {
                // Both branches make the same call on d and differ only in setting h to the value
                // of noteLocked.
                if(currentPost.noteLocked) {
                    final df.c_2 notePanel = (df.c_2)((ud.c_2)panelController).b;
                    notePanel.d.a();
                    notePanel.h = true;
                } else {
                    final df.c_2 notePanel = (df.c_2)((ud.c_2)panelController).b;
                    notePanel.d.a();
                    notePanel.h = false;
                }
            } catch (final IndexOutOfBoundsException e) {
                e.printStackTrace();
                com.bumptech.glide.f_2.v(e);
            }
        }
    }
}
