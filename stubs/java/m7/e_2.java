// Stand-in for Glide's BitmapTransformation: turns a decoded bitmap into the one shown.
package m7;

import android.graphics.Bitmap;

public abstract class e_2 {
    public abstract Bitmap transform(Bitmap source, int outWidth, int outHeight);

    /** Centre-crop to the size, kept as the view can show it. */
    public static final e_2 CENTER_CROP = new e_2() {
        @Override
        public Bitmap transform(Bitmap source, int w, int h) {
            if (w <= 0 || h <= 0 || (source.getWidth() == w && source.getHeight() == h)) {
                return source;
            }
            float scale = Math.max(w / (float) source.getWidth(), h / (float) source.getHeight());
            int cw = Math.min(source.getWidth(), Math.round(w / scale));
            int ch = Math.min(source.getHeight(), Math.round(h / scale));
            return Bitmap.createBitmap(source, (source.getWidth() - cw) / 2, (source.getHeight() - ch) / 2, cw, ch);
        }
    };
}
