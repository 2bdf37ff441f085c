package app.request;

/**
 * Vote +1 on a post.
 */
public final class UpvoteRequest extends ApiRequest {
    public UpvoteRequest(String url, String method) {
        super(url, method);
    }
}
