// Stand-in for media3 Format: a track's MIME type and codecs.
package app.media;

public class MediaFormat {
    public final String sampleMimeType;
    public final String codecs;

    public MediaFormat(String sampleMimeType, String codecs) {
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
    }
}
