// Stand-in for the blur bitmap transformation: a box blur of the scaled-down bitmap.
package rf;

import android.graphics.Bitmap;

public class a_2 extends m7.e_2 {
    public final int radius;
    public final int sampling;

    public a_2() {
        this(25, 1);
    }

    public a_2(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(Bitmap source, int outWidth, int outHeight) {
        int w = Math.max(1, source.getWidth() / Math.max(1, sampling));
        int h = Math.max(1, source.getHeight() / Math.max(1, sampling));
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        int[] px = new int[w * h];
        scaled.getPixels(px, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.min(radius, Math.max(w, h)));
        px = pass(px, w, h, r, true);
        px = pass(px, w, h, r, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int[] pass(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    rr += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }
}
