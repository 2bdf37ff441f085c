package app.request;

/**
 * Vote +1 on a comment.
 */
public final class CommentUpvoteRequest extends ApiRequest {
    public CommentUpvoteRequest(String url, String method) {
        super(url, method);
    }
}
