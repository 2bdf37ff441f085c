package app.data.seen;

/**
 * One row of the Seen table: a post the user has opened.
 */
public final class SeenPost {
    public final int postId;

    public SeenPost(int postId) {
        this.postId = postId;
    }
}
