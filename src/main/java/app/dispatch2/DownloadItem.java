/*
 * A plain holder for one Download row, filled by DaoQuery.readDownload in the same order as the
 * constructor's parameters. Every field is final except error, which can change on an existing
 * item.
 */
package app.dispatch2;

/**
 * One row of the Download table: a post file queued for saving. id is the file URL; error is set
 * when the last attempt failed.
 */
public final class DownloadItem {
    public final String id;
    public final long timestamp;
    public final int postId;
    public final String extension;
    public final long size;
    public final String title;
    public final String md5;
    public final String previewUrl;
    public final String tags;
    public final String generalTags;
    public final int score;
    public final int favCount;
    public final int type;
    public final String details;
    /**
     * The only mutable field, so an item's error can be set or cleared in place without building
     * the row again.
     */
    public String error;

    public DownloadItem(String id, long timestamp, int postId, String extension, long size, String title, String md5,
                        String previewUrl, String tags, String generalTags, int score, int favCount, int type,
                        String details, String error) {
        this.id = id;
        this.timestamp = timestamp;
        this.postId = postId;
        this.extension = extension;
        this.size = size;
        this.title = title;
        this.md5 = md5;
        this.previewUrl = previewUrl;
        this.tags = tags;
        this.generalTags = generalTags;
        this.score = score;
        this.favCount = favCount;
        this.type = type;
        this.details = details;
        this.error = error;
    }

}
