// Stand-in for Glide's DecodeFormat: the bitmap config decoding prefers.
package d7;

import android.graphics.Bitmap;

public enum a_2 {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final a_2 DEFAULT = PREFER_ARGB_8888;

    public Bitmap.Config config() {
        return this == PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }
}
