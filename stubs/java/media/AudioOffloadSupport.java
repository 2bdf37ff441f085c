// Stand-in for media3 AudioOffloadSupport.
package media;

public class AudioOffloadSupport {
    public final boolean isFormatSupported;
    public final boolean isGaplessSupported;

    public AudioOffloadSupport(boolean isFormatSupported, boolean isGaplessSupported) {
        this.isFormatSupported = isFormatSupported;
        this.isGaplessSupported = isGaplessSupported;
    }
}
