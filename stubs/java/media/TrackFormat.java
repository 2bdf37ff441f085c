// Stand-in for media3 Format fields used to label tracks and attached images.
package media;

public class TrackFormat {
    public String language;
    public String label;
    public int roleFlags;
    public String sampleMimeType;
    public String mimeType;
    public String codecs;
    public int bitrate = -1;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int width = -1;
    public int height = -1;
}
