// Stand-in for media3 MediaCodecUtil.
package mediacodec;

public final class CodecUtil {
    private CodecUtil() {
    }

    /** An alternative MIME type a decoder may take for the format, or null. */
    public static String alternativeMimeType(common.Format format) {
        return null;
    }
}
