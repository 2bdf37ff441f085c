package app.request;

/**
 * Vote -1 on a post.
 */
public final class DownvoteRequest extends ApiRequest {
    public DownvoteRequest(String url, String method) {
        super(url, method);
    }
}
