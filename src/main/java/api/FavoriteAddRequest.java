package api;

import app.request.ApiRequest;

/**
 * Adds a post to the user's favourites.
 */
public final class FavoriteAddRequest extends ApiRequest {
    public FavoriteAddRequest(String url, String method) {
        super(url, method);
    }
}
