// Stand-in for Glide's LazyHeaders: the fixed headers an image request sends.
package http;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestHeaders {
    private final Map<String, String> headers;

    public RequestHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
    }

    /**
     * These are fixed strings here; LazyHeaders builds its values from header factories on first
     * request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestHeaders && ((RequestHeaders) o).headers.equals(headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "RequestHeaders{headers=" + headers + '}';
    }
}
