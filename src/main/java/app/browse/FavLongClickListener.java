/*
 * Long-press side of the favourite button: when post_long_click_to_unfav is on and the post is
 * favourited, the press goes to PostAdapter.onFavouriteClick and returning true consumes it. In
 * every other case it returns false, which leaves the press unhandled and the favourite unchanged,
 * and a plain tap in ActionClickListener3 favourites instead.
 */
package app.browse;

import android.view.View;

import actions.ActionContext;
import app.zaldetro.model.Post;
import app.settings.AppPreferences;
import app.viewholder.PostViewHolder;

public final class FavLongClickListener implements View.OnLongClickListener {
    public final PostAdapter host;
    public final Post post;
    public final ActionContext menuHolder;
    public final PostViewHolder postView;

    public FavLongClickListener(
            PostAdapter adapter,
            Post post,
            ActionContext menuHolder,
            PostViewHolder postView
    ) {
        this.host = adapter;
        this.post = post;
        this.menuHolder = menuHolder;
        this.postView = postView;
    }

    @Override
    public boolean onLongClick(View view) {
        final AppPreferences settings = this.host.settings;
        settings.getPrefs().getBoolean("post_long_click_to_unfav", false);
        boolean toFav = settings.getPrefs().getBoolean("post_long_click_to_unfav", false);
        if (toFav && this.post.favorited) {
            this.host.onFavouriteClick(view, this.post, this.menuHolder, this.postView);
            return true;
        }
        return false;
    }
}
