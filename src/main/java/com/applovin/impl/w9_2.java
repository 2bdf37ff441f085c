/*
 * Applies one change to a screen's views, chosen by kind. Most kinds set progress views to VISIBLE
 * when show is true and GONE otherwise. Kind 6 instead moves the post viewer into or out of full
 * screen.
 */
package com.applovin.impl;

import android.view.View;

import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.BrowseTagsActivity;
import se.fenvefen.tws.FollowingPostActivity;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.WikiShowActivity;

/**
 * Shows or hides a screen's progress bar (kinds 1 sets, 2 tags, 3 following, 5 pool with its status line, 7 wiki);
 * kind 6 turns the post viewer's focus mode on or off: system bars and the page layout.
 */
public final class w9_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean show;

    public w9_2(int kind, Object target, boolean show) {
        this.kind = kind;
        this.target = target;
        this.show = show;
    }

    @Override
    public void run() {
        final int visibility = this.show ? View.VISIBLE : View.GONE;
        switch (this.kind) {
            case 1:
                ((BrowseSetsActivity) this.target).progressBar.setVisibility(visibility);
                return;
            case 2:
                ((BrowseTagsActivity) this.target).progressBar.setVisibility(visibility);
                return;
            case 3:
                ((FollowingPostActivity) this.target).loadingBar.setVisibility(visibility);
                return;
            case 5:
                ((PoolActivity) this.target).loadingBar.setVisibility(visibility);
                ((PoolActivity) this.target).subtitle.setVisibility(visibility);
                return;
            case 6: {
                final PostActivity activity = (PostActivity) this.target;
                // A run that arrives after the activity started closing does nothing, so it never
                // touches the activity's window or adapter.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // Each bar is hidden when show is set or when its own setting is on. With show
                // false and hideNavBar true, the navigation bar stays hidden.
                activity.applySystemUi(this.show || activity.hideNavBar, this.show || activity.hideStatusBar);
                // setFullscreen is called only when an adapter exists and its state differs from
                // show.
                if (activity.postAdapter != null && activity.postAdapter.fullscreen != this.show) {
                    activity.postAdapter.setFullscreen(this.show);
                }
                return;
            }
            // Kind 7 and any kind not listed above cast the target to WikiShowActivity.
            default:
                ((WikiShowActivity) this.target).progressBar.setVisibility(visibility);
        }
    }
}
