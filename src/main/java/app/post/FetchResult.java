package app.post;

import org.json.JSONArray;

/** Outcome of a listing fetch: raw posts (when readable) and HTTP success. */
public final class FetchResult {
    public final JSONArray posts;
    /**
     * True for HTTP 200 alone, even when the body was not valid JSON.
     */
    public final boolean success;
    public final String error;
    public final String message;

    public FetchResult(JSONArray posts, boolean success) {
        this(posts, success, null, null);
    }

    public FetchResult(JSONArray posts, boolean success, String error, String message) {
        this.posts = posts;
        this.success = success;
        this.error = error;
        this.message = message;
    }
}
