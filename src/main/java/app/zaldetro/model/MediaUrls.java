package app.zaldetro.model;

/**
 * The MP4 and WebM files of one video quality; either may be null.
 */
public final class MediaUrls {
    public final int kind;
    public final String mp4Url;
    public final String webmUrl;

    public MediaUrls(int kind, String mp4Url, String webmUrl) {
        this.kind = kind;
        this.mp4Url = mp4Url;
        this.webmUrl = webmUrl;
    }
}
