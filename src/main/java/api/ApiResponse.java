package api;

import org.json.JSONObject;

/**
 * Reply to an API call: HTTP status, the JSON object of the body when it is one (also as json),
 * and the server's message.
 */
public final class ApiResponse {
    public final int code;
    public final JSONObject body;
    public final JSONObject json;
    public final String message;

    public ApiResponse(int code, JSONObject body, String message) {
        this.code = code;
        this.body = body;
        this.json = body;
        this.message = message;
    }
}
