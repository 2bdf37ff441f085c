package app.browse;

import java.lang.ref.WeakReference;

import se.fenvefen.tws.PostActivity;

/**
 * The post viewer an adapter works for, held weakly.
 */
public final class PostHelper {
    public final WeakReference<PostActivity> activity;

    public PostHelper(PostActivity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
