// Stand-in for OkHttp's HttpUrl: parses an http(s) URL and reads its parts and query parameters.
package okhttp3;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class HttpUrl {
    public final String scheme;
    public final String host;
    public final int port;
    public final String encodedPath;
    public final String encodedQuery;
    public final String url;

    HttpUrl(Builder b) {
        this.scheme = b.scheme;
        this.host = b.host;
        this.port = b.port != -1 ? b.port : ("https".equals(b.scheme) ? 443 : 80);
        this.encodedPath = b.encodedPath;
        this.encodedQuery = b.encodedQuery;
        this.url = b.text;
    }

    /** The first value of the query parameter, or null. */
    public String g(String name) {
        if (encodedQuery == null) {
            return null;
        }
        for (String pair : encodedQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            if (key.equals(name)) {
                return eq < 0 ? null : decode(pair.substring(eq + 1), true);
            }
        }
        return null;
    }

    public String queryParameter(String name) {
        return g(name);
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HttpUrl && ((HttpUrl) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }

    public static class Builder {
        String scheme;
        String host;
        int port = -1;
        String encodedPath = "/";
        String encodedQuery;
        String text;

        /** Parses input, resolved against base when it is relative. Throws IllegalArgumentException when it is not an http(s) URL. */
        public Builder b(HttpUrl base, String input) {
            String s = input == null ? "" : input.trim();
            try {
                // Only spaces and '|' are escaped before parsing, so other characters that
                // java.net.URI rejects end in IllegalArgumentException, where OkHttp would
                // percent-encode them.
                URI uri = base != null ? new URI(base.url).resolve(s.replace(" ", "%20").replace("|", "%7C"))
                        : new URI(s.replace(" ", "%20").replace("|", "%7C"));
                String sch = uri.getScheme() == null ? null : uri.getScheme().toLowerCase(Locale.ROOT);
                if (!"http".equals(sch) && !"https".equals(sch)) {
                    throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + sch + "'");
                }
                if (uri.getHost() == null) {
                    throw new IllegalArgumentException("Invalid URL host: " + s);
                }
                scheme = sch;
                host = uri.getHost().toLowerCase(Locale.ROOT);
                port = uri.getPort();
                encodedPath = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
                encodedQuery = uri.getRawQuery();
                text = scheme + "://" + host + (port != -1 ? ":" + port : "") + encodedPath
                        + (encodedQuery != null ? "?" + encodedQuery : "")
                        + (uri.getRawFragment() != null ? "#" + uri.getRawFragment() : "");
                return this;
            } catch (java.net.URISyntaxException e) {
                throw new IllegalArgumentException("Invalid URL: " + s, e);
            }
        }

        public HttpUrl a() {
            if (scheme == null || host == null) {
                throw new IllegalStateException("scheme == null or host == null");
            }
            return new HttpUrl(this);
        }
    }
}
