package util;

import app.post.PostsPageRequest;

public final class Messages {
    private Messages() {
    }

    /**
     * True for a tag search; a favourites listing is not one.
     */
    public static boolean isSearch(PostsPageRequest request) {
        return request != null && !request.favorites;
    }
}
