// Stand-in for media3 VideoSize.
package media;

/**
 * Holds no pixel aspect ratio, unlike media3's VideoSize.
 */
public class VideoSize {
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
