// Stand-in for the jsoup-style HTTP connection: sends the request over java.net (honouring api.base) and returns status, headers and body.
package yh;

import apihost.ApiHost;
import dom.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class f_2 {
    /** The request; `connection` is the same object under its other name. */
    public final d_2 a;
    public final d_2 connection;

    public f_2(String url) {
        ApiHost.install();
        this.a = new d_2(url);
        this.connection = this.a;
    }

    /** Starts the request afresh as a plain GET. */
    public f_2 f() {
        a.method = "GET";
        a.requestBody = null;
        return this;
    }

    public f_2 reset() {
        return f();
    }

    public f_2 prepare() {
        return f();
    }

    /** Proxy settings: (port, host) routes the request through that HTTP proxy; (user, password) sends proxy credentials. */
    public f_2 e(Object first, String second) {
        if (first instanceof Number) {
            if (second != null) {
                a.proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(second, ((Number) first).intValue()));
            }
        } else if (first != null && second != null) {
            String token = android.util.Base64.encodeToString((first + ":" + second).getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
            a.d("Proxy-Authorization", "Basic " + token);
        }
        return this;
    }

    public f_2 basicAuth(Object first, String second) {
        return e(first, second);
    }

    /** Adds the cookies of the map. */
    public f_2 a(Map cookies) {
        if (cookies != null) {
            for (Object o : cookies.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    a.cookies.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return this;
    }

    public f_2 setCookies(Map cookies) {
        return a(cookies);
    }

    /** Largest body read, in bytes; 0 reads it all. */
    public f_2 d(int maxBodySize) {
        a.maxBodySize = maxBodySize;
        return this;
    }

    public f_2 setRetries(int maxBodySize) {
        return d(maxBodySize);
    }

    public f_2 method(String method, String body) {
        a.method = method;
        a.requestBody = body;
        return this;
    }

    /** Executes the request. A status of 400 or more throws {@link HttpResult.StatusException}. */
    public HttpResult b() throws IOException {
        String target = escape(ApiHost.rewrite(a.url));
        HttpURLConnection conn = null;
        for (int redirects = 0; ; redirects++) {
            URL url = new URL(target);
            conn = (HttpURLConnection) (a.proxy != null ? url.openConnection(a.proxy) : url.openConnection());
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(a.timeoutMillis);
            conn.setReadTimeout(a.timeoutMillis);
            if (a.method.equals("PATCH")) {
                // java.net knows no PATCH: it goes as a POST that names the method in the override header.
                conn.setRequestMethod("POST");
                conn.setRequestProperty("X-HTTP-Method-Override", "PATCH");
            } else {
                conn.setRequestMethod(a.method);
            }
            for (Map.Entry<String, String> h : a.headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (!a.cookies.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> c : a.cookies.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append("; ");
                    }
                    sb.append(c.getKey()).append('=').append(c.getValue());
                }
                conn.setRequestProperty("Cookie", sb.toString());
            }
            if (a.requestBody != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(a.requestBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            String location = conn.getHeaderField("Location");
            // After 10 followed hops the last 3xx response is returned as it is; jsoup follows up
            // to 20 redirects and then throws IOException.
            if (a.followRedirects && code >= 300 && code < 400 && location != null && redirects < 10) {
                // Method and body are resent unchanged on every hop; jsoup switches to a GET
                // without a body except on 307 and 308.
                target = escape(ApiHost.rewrite(new URL(url, location).toString()));
                conn.disconnect();
                continue;
            }
            break;
        }
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        byte[] body = readAll(in, a.maxBodySize);
        Map<String, List<String>> headers = conn.getHeaderFields();
        // No content-type check is made here; jsoup rejects non-text, non-XML types with
        // UnsupportedMimeTypeException unless ignoreContentType is set.
        HttpResult result = new HttpResult(target, code, conn.getResponseMessage(), headers, body, conn.getContentType());
        conn.disconnect();
        // Statuses below 200 pass as well, and there is no ignoreHttpErrors switch; jsoup throws
        // HttpStatusException for any status outside 200 to 399 unless errors are ignored.
        if (code >= 400) {
            throw new HttpResult.StatusException(result);
        }
        return result;
    }

    public HttpResult build() throws IOException {
        return b();
    }

    public HttpResult send() throws IOException {
        return b();
    }

    /** Percent-encodes the characters a request line cannot carry (spaces, non-ASCII, quotes, pipes ...). */
    public static String escape(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    static byte[] readAll(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try (InputStream stream = in) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = stream.read(buf)) != -1) {
                if (max > 0 && out.size() + n > max) {
                    out.write(buf, 0, max - out.size());
                    break;
                }
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }
}
