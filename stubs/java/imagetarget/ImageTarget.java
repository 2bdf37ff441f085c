// Stand-in for an image target: shows a delivered bitmap in its view.
package imagetarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import imageload.ImageRequest;

import java.util.Map;

public class ImageTarget {
    public final ImageView view;

    public ImageTarget(ImageView view) {
        this.view = view;
    }

    public void deliver(ImageRequest request, Bitmap bitmap, Map<?, ?> extras, int byteCount) {
        view.setImageBitmap(bitmap);
    }
}
