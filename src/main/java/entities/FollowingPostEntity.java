package entities;

/**
 * One row of the FollowingPost table: a new post found for a followed tag. note is the tag.
 */
public final class FollowingPostEntity {
    public final long timestamp;
    public final String json;
    public final String note;
    public final int postId;

    public FollowingPostEntity(long timestamp, String json, String note, int postId) {
        this.timestamp = timestamp;
        this.json = json;
        this.note = note;
        this.postId = postId;
    }
}
