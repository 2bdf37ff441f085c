/*
 * Two callbacks for PostActivity. openRandomPost replaces the current screen with a new
 * PostActivity that shows only the given post. n applies window insets by mode: mode 1 pads the
 * view from the inset, and other modes set its height to 50dp plus inset field b. Both modes
 * return q1_2.b.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.zaldetro.model.Post;
import app.listeners.PostLoadedListener;
import app.util.SubchannelRegistry;
import se.fenvefen.tws.PostActivity;
import x0.o_2;
import x0.q1_2;
import o0.b_2;

public final class PostCallback implements PostLoadedListener, o_2 {
    public final int mode;
    public final PostActivity activity;

    public PostCallback(final PostActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void openRandomPost(final Post post) {
        final PostActivity activity = this.activity;
        // The static pendingPosts and pendingExtras are filled before startActivity, so they are
        // in place when the new activity is launched with the "rand" extra.
        activity.finish();
        final ArrayList<Post> newPost = new ArrayList<>();
        newPost.add(post);
        PostActivity.pendingPosts = newPost;
        PostActivity.pendingExtras = activity.extras;
        activity.startActivity(new Intent(activity, PostActivity.class).putExtra("rand", true));
        // Zero transition resources remove the switch animation, so the swap looks like an
        // in-place change.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public q1_2 n(final View view, final q1_2 insets) {
        switch(mode) {
            case 1: {
                final b_2 inset = insets.a.f(647);
                // Top padding is the smaller of 12dp and inset.b: if 12dp is 36px and inset.b is
                // 80, top padding is 36. Bottom padding is always 0.
                view.setPadding(inset.a, Math.min(SubchannelRegistry.dpToPx(12, activity), inset.b), inset.c, 0);
                return q1_2.b;
            }
            default: {
                final b_2 inset = insets.a.f(647);
                view.getLayoutParams().height = SubchannelRegistry.dpToPx(50, activity) + inset.b;
                return q1_2.b;
            }
        }
    }
}
