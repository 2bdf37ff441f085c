package app.callbacks;

import android.view.View;

import java.util.ArrayList;

import app.post.PostsPageRequest;
import se.fenvefen.tws.PostActivity;

/**
 * Kind 0 is the random-post button of the viewer: it loads another random post for the same
 * search and reopens the viewer with it. Kind 6 is a line of the post details, handled like a
 * tapped tag (author and approver lines open the profile).
 */
public final class PostClickListener implements View.OnClickListener {
    public final PostActivity activity;
    public final int kind;

    public PostClickListener(PostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        final PostActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                PostsPageRequest.loadRandomPost(activity.settings, activity, new PostCallback(activity, 0),
                        activity.extras != null ? activity.extras : new ArrayList());
                return;
            default:
                activity.onTagClicked(view);
        }
    }
}
