// Stand-in for an image load result.
package imageload;

public class ImageResult {
    public final android.graphics.Bitmap bitmap;

    public ImageResult(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
