package app.post;

import org.json.JSONArray;

/** Outcome of a listing fetch: raw posts (when readable) and HTTP success. */
public final class FetchResult {
    public final JSONArray posts;
    /**
     * True for HTTP 200 alone, even when the body was not valid JSON.
     */
    public final boolean success;

    public FetchResult(JSONArray posts, boolean success) {
        this.posts = posts;
        this.success = success;
    }
}
