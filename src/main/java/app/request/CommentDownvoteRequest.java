package app.request;

/**
 * Vote -1 on a comment.
 */
public final class CommentDownvoteRequest extends ApiRequest {
    public CommentDownvoteRequest(String url, String method) {
        super(url, method);
    }
}
