// Post file type codes (1 png, 2 other image, 3 gif, 4 webm, 5 mp4, 6 swf) grouped as 0 image, 1 gif, 2 video, 3 flash, and as post page view types.
package app.media;

public final class MediaTypes {
    private MediaTypes() {
    }

    /** The post page view type: 0 image, 1 GIF, 2 video. */
    public static int viewTypeOf(int fileType) {
        int type = typeOf(fileType);
        return type == 3 ? 0 : type;
    }

    public static int typeOf(int fileType) {
        switch (fileType) {
            case 3:
                return 1;
            case 4:
            case 5:
                return 2;
            case 6:
                return 3;
            default:
                return 0;
        }
    }
}
