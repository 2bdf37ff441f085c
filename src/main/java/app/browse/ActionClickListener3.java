/*
 * Handles taps on a post's favourite and vote buttons, with actionType picking the action: 0
 * favourites, 1 sends a score=1 vote, and any other value sends a score=-1 vote. Favouriting is
 * passed to PostAdapter.onFavouriteClick. Votes disable the pressed button and the opposite
 * button, then POST through an ApiTask that carries the menu holder, settings, holder and post.
 * Favourite taps share the post_long_click_to_unfav preference with FavLongClickListener, which
 * covers the case a tap skips.
 */
package app.browse;

import android.view.View;

import actions.ActionContext;
import app.zaldetro.model.Post;
import app.request.ApiRequest;
import api.ApiTask;
import app.request.DownvoteRequest;
import app.request.UpvoteRequest;
import app.settings.AppPreferences;
import app.viewholder.PostViewHolder;

public final class ActionClickListener3 implements View.OnClickListener {
    public final PostViewHolder postView;
    public final PostAdapter adapter;
    public final Post post;
    public final ActionContext menuHolder;

    /**
     * Chooses the branch in onClick: 0 favourite, 1 score=1 vote, any other value score=-1 vote;
     * the four-argument constructor always sets 0.
     */
    public final int actionType;


    public ActionClickListener3(PostAdapter adapter, PostViewHolder postView, ActionContext menuHolder, Post post, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.postView = postView;
        this.menuHolder = menuHolder;
        this.post = post;
    }

    public ActionClickListener3(PostAdapter adapter, Post post, ActionContext menuHolder, PostViewHolder postView) {
        this.actionType = 0;
        this.adapter = adapter;
        this.post = post;
        this.menuHolder = menuHolder;
        this.postView = postView;
    }

    @Override
    public void onClick(View view) {
        boolean newState;

        switch (this.actionType) {
            case 0:
                final AppPreferences settings = adapter.settings;
                settings.getPrefs().getBoolean("post_long_click_to_unfav", false);
                boolean toFav = settings.getPrefs().getBoolean("post_long_click_to_unfav", false);
                // With the preference on and the post already favourited, a tap does nothing, so
                // removing the favourite is left to the long press in FavLongClickListener; in
                // every other case the tap goes to onFavouriteClick.
                if (!toFav || !post.favorited) {
                    this.adapter.onFavouriteClick(view, post, menuHolder, postView);
                }
                break;
            case 1:
                // Both vote buttons are disabled before the request goes out, so a second vote
                // cannot start while this one is pending; this listener never enables them again.
                PostAdapter.setEnabledWithAlpha(view, false);
                PostAdapter.setEnabledWithAlpha(postView.downvoteButton, false);

                newState = !post.visible;
                String cmd = "/votes.json?score=1&no_unvote=";

                // post.visible is the current upvote state here: with postId 42 and visible false
                // the path is /posts/42/votes.json?score=1&no_unvote=true and voteState becomes
                // true.
                UpvoteRequest downvoteScore = new UpvoteRequest("/posts/" + post.postId + cmd + (!post.visible ? "true" : "false"), "POST");
                downvoteScore.voteState = newState;
                // The request is started at once; the holder and post go to ApiTask together with
                // the request, and the last argument is null.
                new ApiTask(this.menuHolder, (ApiRequest) downvoteScore, this.adapter.settings, this.postView, this.post, null).execute();
                break;
            default:
                PostAdapter.setEnabledWithAlpha(view, false);
                PostAdapter.setEnabledWithAlpha(postView.upvoteButton, false);

                newState = !post.checked;
                cmd = "/votes.json?score=-1&no_unvote=";

                // Mirrors case 1 with post.checked as the current state: checked true gives
                // score=-1&no_unvote=false and voteState false.
                String newUrl = "/posts/" + post.postId + cmd + (!post.checked ? "true" : "false");
                final ApiRequest voteRequest = new DownvoteRequest(newUrl, "POST");
                voteRequest.voteState = newState;
                final ApiTask upvoteScore = new ApiTask(this.menuHolder, voteRequest, this.adapter.settings, this.postView, this.post, null);
                upvoteScore.execute();
                break;
        }
    }
}
