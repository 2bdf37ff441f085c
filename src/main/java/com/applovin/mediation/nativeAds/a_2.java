package com.applovin.mediation.nativeAds;

import android.view.View;

import app.browse.CommentViewHolder;
import app.download.DownloadManager;
import app.zaldetro.model.PostListManager;

/**
 * Kind 6: a comment card's options arrow shows or hides its button row. Kind 7: the retry button
 * of a grid page that failed to load requests the page again.
 */
public final class a_2 implements View.OnClickListener {
    public final Object a;
    public final int b;

    public a_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.b == 6) {
            final CommentViewHolder holder = (CommentViewHolder) this.a;
            final boolean open = holder.buttons.getVisibility() == View.VISIBLE;
            holder.buttons.setVisibility(open ? View.GONE : View.VISIBLE);
            holder.options.setRotation(open ? 0.0f : 180.0f);
            return;
        }
        final PostListManager page = (PostListManager) this.a;
        page.showingError = false;
        page.errorMessage = null;
        page.postUpdate(page.activityRef.get());
        DownloadManager.getInstance().enqueue(page);
    }
}
