/*
 * Receives loaded posts, pending posts and the total, or an error.
 */
package listeners;

import java.util.ArrayList;

public interface PostListListener {
    void onPostsLoaded(ArrayList posts, ArrayList pending, int totalCount);

    void onError(String title, String detail);
}
