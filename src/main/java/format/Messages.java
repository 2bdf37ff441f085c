package format;

public final class Messages {
    private Messages() {
    }

    /**
     * The file extension for a post's file type code: 1 png, 3 gif, 4 webm, 5 mp4, 6 swf, anything
     * else jpg.
     */
    public static String extensionName(int type) {
        switch (type) {
            case 1:
                return "png";
            case 3:
                return "gif";
            case 4:
                return "webm";
            case 5:
                return "mp4";
            case 6:
                return "swf";
            default:
                return "jpg";
        }
    }
}
