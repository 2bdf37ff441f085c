// Stand-in for a datatransport CCT backend request: target URL, API key and payload.
package request;

public final class CallContext {
    public final Object url;
    public final Object apiKey;
    public final Object payload;

    public CallContext(Object url, Object apiKey, Object payload) {
        this.url = url;
        this.apiKey = apiKey;
        this.payload = payload;
    }
}
