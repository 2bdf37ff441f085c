// Stand-in for media3's MediaMetadata.
package common;

public class MediaMetadata {
    public CharSequence title;
}
