// Stand-in for the animated image loader's GIF decoder for older APIs: the first frame as a bitmap.
package i6;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public class s_2 {
    @SuppressWarnings("deprecation")
    public Drawable decode(byte[] data) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("Failed to decode GIF");
        }
        return new BitmapDrawable(bitmap);
    }
}
