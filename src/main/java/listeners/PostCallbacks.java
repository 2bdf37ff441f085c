/*
 * Tracks a multi-selection of posts: add, remove and count.
 */
package listeners;

import app.zaldetro.model.Post;

public interface PostCallbacks {
    void selectPost(Post post);

    void deselectPost(Post post);

    int getSelectedCount();
}
