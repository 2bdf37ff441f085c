// Stand-in for Remote Config's fetch response: status 0 fetched, 1 the backend has no updates, 2 local storage used; data is what was fetched.
package config;

public final class FetchResponse {
    public final int status;
    public final Object data;

    public FetchResponse(int status, Object data) {
        this.status = status;
        this.data = data;
    }
}
