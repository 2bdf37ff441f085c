package app.browse;

import api.ApiResponse;
import app.request.ApiRequest;
import app.zaldetro.model.Post;

/**
 * The answer to a favourite or vote request, handed to the post viewer's adapter as a change
 * payload.
 */
public final class ActionResult {
    public final ApiResponse response;
    public final ApiRequest request;
    public final Post post;

    public ActionResult(ApiResponse response, ApiRequest request, Post post) {
        this.response = response;
        this.request = request;
        this.post = post;
    }
}
