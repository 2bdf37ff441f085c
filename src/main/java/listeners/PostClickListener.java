/*
 * Shows or hides the info panel for a given post.
 */
package listeners;

import app.zaldetro.model.Post;

public interface PostClickListener {
    void openPostInfo(Post post);

    void hidePostInfo();
}
