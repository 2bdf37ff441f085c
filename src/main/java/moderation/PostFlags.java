package moderation;

/**
 * Moderation state of a post. The grid marks pending posts blue (markedBlue) and flagged posts
 * red (markedRed).
 */
public final class PostFlags {
    public final boolean pending;
    public final boolean flagged;
    public final boolean deleted;
    public final boolean markedBlue;
    public final boolean markedRed;

    public PostFlags(boolean pending, boolean flagged, boolean deleted) {
        this.pending = pending;
        this.flagged = flagged;
        this.deleted = deleted;
        this.markedBlue = pending;
        this.markedRed = flagged;
    }
}
