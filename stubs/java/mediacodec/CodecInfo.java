// Stand-in for media3 MediaCodecInfo: a decoder and the formats it takes (none without decoding).
package mediacodec;

public class CodecInfo {
    public final String name;
    public final String mimeType;

    public CodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    public boolean isFormatSupported(common.Format format, boolean strict) {
        return false;
    }

    public boolean isFormatCompatible(common.Format format) {
        return false;
    }
}
