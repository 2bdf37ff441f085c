package app.listeners;

import android.content.Context;

import app.zaldetro.model.Post;

/**
 * Post check shared by the loaders (after their rating, blacklist and file-type rules, which
 * they apply themselves); an instance also serves as the billing connection's options.
 */
public final class PostFilter {
    public static boolean accepts(Post post, Context context, boolean e621Host) {
        return post != null && post.file != null;
    }
}
