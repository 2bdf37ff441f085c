// Stand-in for the jsoup-style response: status, headers and body of an executed request, readable as an HTML document.
package dom;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class HttpResult extends XmlElement {
    public final String url;
    public final int statusCode;
    public final String statusMessage;
    public final Map<String, List<String>> headers;
    public final byte[] bodyBytes;
    public final String contentType;
    private boolean parsed;

    public HttpResult(String url, int statusCode, String statusMessage, Map<String, List<String>> headers, byte[] body, String contentType) {
        super("#root");
        this.url = url;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.headers = headers;
        this.bodyBytes = body;
        this.contentType = contentType;
    }

    /** The body as text. */
    public String g() {
        Charset cs = StandardCharsets.UTF_8;
        if (contentType != null) {
            int i = contentType.toLowerCase().indexOf("charset=");
            if (i >= 0) {
                try {
                    cs = Charset.forName(contentType.substring(i + 8).replace("\"", "").split(";")[0].trim());
                } catch (RuntimeException ignored) {
                }
            }
        }
        return new String(bodyBytes, cs);
    }

    /**
     * Returns the body text, whereas jsoup's execute returns the Response itself.
     */
    public String execute() {
        return g();
    }

    public String getBody() {
        return g();
    }

    public String body() {
        return g();
    }

    public String header(String name) {
        if (headers != null) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
        }
        return null;
    }

    @Override
    public List<Object> childNodes() {
        // Parses the body into this object once, on first access; jsoup instead gives a separate
        // Document from Response.parse().
        if (!parsed) {
            parsed = true;
            parseInto(this, g());
        }
        return super.childNodes();
    }

    /** Thrown for a status of 400 or more; carries the response. */
    public static class StatusException extends IOException {
        public final HttpResult response;

        public StatusException(HttpResult response) {
            super("HTTP error fetching URL. Status=" + response.statusCode + ", URL=" + response.url);
            this.response = response;
        }
    }
}
