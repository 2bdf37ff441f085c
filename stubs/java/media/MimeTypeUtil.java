// Stand-in for media3 MimeTypes helpers.
package media;

public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    private static String topLevel(String mime) {
        if (mime == null) {
            return null;
        }
        int slash = mime.indexOf('/');
        return slash == -1 ? null : mime.substring(0, slash);
    }

    public static boolean isImage(String mime) {
        return "image".equals(topLevel(mime));
    }

    public static boolean isVideo(String mime) {
        return "video".equals(topLevel(mime));
    }

    public static boolean isAudio(String mime) {
        return "audio".equals(topLevel(mime));
    }

    public static boolean isText(String mime) {
        // Only two application types count as text here; media3 also treats others, such as
        // CEA-608 captions, as text.
        return "text".equals(topLevel(mime)) || "application/x-subrip".equals(mime) || "application/ttml+xml".equals(mime);
    }

    /** Track type of a MIME type: 1 audio, 2 video, 3 text, 4 image, -1 unknown. */
    public static int getTrackType(String mime) {
        if (mime == null || mime.isEmpty()) {
            return -1;
        }
        if (isAudio(mime)) {
            return 1;
        }
        if (isVideo(mime)) {
            return 2;
        }
        if (isText(mime)) {
            return 3;
        }
        if (isImage(mime)) {
            return 4;
        }
        // This stub has no metadata type: media3 maps ID3 and similar types to a metadata track
        // type rather than -1.
        return -1;
    }

    /** MIME type of an RFC 6381 codec string, or null. */
    public static String mimeTypeFromCodec(String codec) {
        if (codec == null) {
            return null;
        }
        String c = codec.trim().toLowerCase(java.util.Locale.ROOT);
        if (c.startsWith("avc1") || c.startsWith("avc3")) {
            return "video/avc";
        }
        if (c.startsWith("hev1") || c.startsWith("hvc1")) {
            return "video/hevc";
        }
        if (c.startsWith("vp9") || c.startsWith("vp09")) {
            return "video/x-vnd.on2.vp9";
        }
        if (c.startsWith("vp8") || c.startsWith("vp08")) {
            return "video/x-vnd.on2.vp8";
        }
        if (c.startsWith("av01")) {
            return "video/av01";
        }
        if (c.startsWith("mp4a")) {
            return "audio/mp4a-latm";
        }
        if (c.startsWith("opus")) {
            return "audio/opus";
        }
        if (c.startsWith("vorbis")) {
            return "audio/vorbis";
        }
        if (c.startsWith("ac-3")) {
            return "audio/ac3";
        }
        if (c.startsWith("ec-3")) {
            return "audio/eac3";
        }
        if (c.startsWith("flac")) {
            return "audio/flac";
        }
        return null;
    }
}
