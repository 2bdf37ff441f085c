// Stand-in for an image load callback.
package imageload;

import android.graphics.Bitmap;

import java.util.Map;

public interface ImageCallback {
    ImageResult onLoadRequest(ImageRequest request);

    void onImageLoaded(ImageRequest request, Bitmap bitmap, Map<?, ?> extras);
}
