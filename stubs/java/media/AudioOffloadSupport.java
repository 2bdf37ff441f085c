// Stand-in for media3 AudioOffloadSupport.
package media;

public class AudioOffloadSupport {
    public AudioOffloadSupport(boolean isFormatSupported, boolean isGaplessSupported) {
    }
}
