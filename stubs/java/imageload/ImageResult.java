// Stand-in for an image load result.
package imageload;

public class ImageResult {
    public ImageResult(android.graphics.Bitmap bitmap) {
    }
}
