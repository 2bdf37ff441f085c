/*
 * Keeps an API request, the handler for its result and the Post it concerns together in one
 * immutable holder.
 */
package app.browse;

import app.zaldetro.model.Post;
import app.request.ApiRequest;
import app.request.RequestHandler;

public final class RequestBundle {
    public final ApiRequest request;
    public final RequestHandler handler;
    public final Post state;

    public RequestBundle(ApiRequest apiRequest, RequestHandler requestHandler, Post post) {
        request = apiRequest;
        handler = requestHandler;
        state = post;
    }
}
