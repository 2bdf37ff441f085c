// Stand-in for Glide's GlideUrl: an image URL with the headers its request sends.
package images;

import http.RequestHeaders;

import java.util.Collections;
import java.util.Map;

public class ImageUrl {
    public final String url;
    public final RequestHeaders headers;

    public ImageUrl(String url, RequestHeaders headers) {
        this.url = url;
        this.headers = headers;
    }

    public ImageUrl(String url) {
        this(url, null);
    }

    public String toStringUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers == null ? Collections.<String, String>emptyMap() : headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        // Only the URL is compared; GlideUrl compares its headers too.
        return o instanceof ImageUrl && String.valueOf(url).equals(String.valueOf(((ImageUrl) o).url));
    }

    @Override
    public int hashCode() {
        return String.valueOf(url).hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
