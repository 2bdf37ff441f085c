package app.request;

/**
 * One API call to send: path (or full URL), HTTP method and optional body (a JSONObject, or a
 * form-encoded String). voteState is the state a vote request asks for.
 */
public class ApiRequest {
    public final String url;
    public final String method;
    public Object body;
    public boolean voteState;

    public ApiRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }
}
