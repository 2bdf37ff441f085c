/*
 * A single-method callback that hands one Post to its implementer.
 */
package app.listeners;

import app.zaldetro.model.Post;

public interface PostLoadedListener {
    void openRandomPost(Post post);
}
