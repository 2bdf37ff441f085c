// Stand-in for an image load request.
package imageload;

public class ImageRequest {
    public final Object model;

    public ImageRequest(Object model) {
        this.model = model;
    }
}
