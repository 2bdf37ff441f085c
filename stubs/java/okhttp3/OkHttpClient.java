// Stand-in for OkHttp's client: holds the proxy its builder set and opens java.net connections (honouring api.base) for the loaders that use it.
package okhttp3;

import apihost.ApiHost;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

public class OkHttpClient {
    public final Proxy proxy;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;

    public OkHttpClient() {
        this(new Builder());
    }

    public OkHttpClient(Builder builder) {
        ApiHost.install();
        this.proxy = builder.proxy;
        this.connectTimeoutMillis = builder.connectTimeoutMillis;
        this.readTimeoutMillis = builder.readTimeoutMillis;
    }

    /** Opens a GET connection to url with the headers, following redirects. */
    public HttpURLConnection openConnection(String url, Map<String, String> headers) throws IOException {
        // OkHttp has no such method: it runs calls over its own connections, not
        // HttpURLConnection.
        URL target = new URL(yh.f_2.escape(ApiHost.rewrite(url)));
        HttpURLConnection conn = (HttpURLConnection) (proxy != null ? target.openConnection(proxy) : target.openConnection());
        conn.setConnectTimeout(connectTimeoutMillis);
        conn.setReadTimeout(readTimeoutMillis);
        conn.setInstanceFollowRedirects(true);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        return conn;
    }

    /**
     * Only the proxy has a setter; OkHttp's Builder also sets timeouts and more.
     */
    public static class Builder {
        public Proxy proxy;
        public int connectTimeoutMillis = 10000;
        public int readTimeoutMillis = 10000;

        public Builder proxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder a(Proxy proxy) {
            return proxy(proxy);
        }
    }
}
