package api;

import app.request.ApiRequest;

/**
 * Removes a post from the user's favourites.
 */
public final class FavoriteRemoveRequest extends ApiRequest {
    public FavoriteRemoveRequest(String url, String method) {
        super(url, method);
    }
}
