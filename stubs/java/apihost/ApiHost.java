// Stand-in helper shared by the HTTP connection, OkHttp and the image loader: sends the site's own hosts to the `api.base` setting.
package apihost;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class ApiHost {
    private static final String[] SITE_HOSTS = {"e621.net", "e926.net"};
    private static boolean installed;

    private ApiHost() {
    }

    public static boolean isSiteHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(java.util.Locale.ROOT);
        for (String site : SITE_HOSTS) {
            if (h.equals(site) || h.endsWith("." + site)) {
                return true;
            }
        }
        return false;
    }

    /** Returns the URL with scheme, host and port replaced by api.base and /~host when it names a site host; path and query stay. */
    public static String rewrite(String url) {
        String base = System.getProperty("api.base");
        if (url == null || base == null || base.isEmpty()) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int hostStart = schemeEnd + 3;
        int hostEnd = hostStart;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String authority = url.substring(hostStart, hostEnd);
        int at = authority.lastIndexOf('@');
        String host = at >= 0 ? authority.substring(at + 1) : authority;
        int colon = host.indexOf(':');
        if (colon >= 0) {
            host = host.substring(0, colon);
        }
        if (!isSiteHost(host)) {
            return url;
        }
        String rest = url.substring(hostEnd);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        // the site host goes along as the first path segment, so the server stand-in answers as that site would
        return base + "/~" + host.toLowerCase(java.util.Locale.ROOT) + rest;
    }

    /**
     * Once per JVM, when api.base is set: makes java.net URLs of the site's hosts (http and https) connect to
     * api.base; an https URL yields an HttpsURLConnection over the plain connection. Other URLs keep the JDK handlers.
     */
    public static synchronized void install() {
        String base = System.getProperty("api.base");
        if (installed || base == null || base.isEmpty()) {
            return;
        }
        try {
            final URL httpTemplate = new URL("http://localhost/");
            final URL httpsTemplate = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new SiteHandler(httpsTemplate, httpTemplate, true)
                    : "http".equals(protocol) ? new SiteHandler(httpTemplate, httpsTemplate, false) : null);
            installed = true;
        } catch (MalformedURLException | Error e) {
            android.util.Log.w("ApiHost", "URL handlers not installed", e);
        }
    }

    /** Opens site-host URLs on api.base; any other URL through the JDK handler kept in its template URL. */
    static final class SiteHandler extends URLStreamHandler {
        private final URL template;
        private final URL otherTemplate;
        private final boolean secure;

        SiteHandler(URL template, URL otherTemplate, boolean secure) {
            this.template = template;
            this.otherTemplate = otherTemplate;
            this.secure = secure;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, null);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            String spec = u.toString();
            String rewritten = rewrite(spec);
            if (!rewritten.equals(spec)) {
                URL target = new URL(rewritten.startsWith(template.getProtocol() + ":") ? template : otherTemplate, rewritten);
                HttpURLConnection plain = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
                return secure ? new SecureView(u, plain) : plain;
            }
            URL same = new URL(template, spec);
            return proxy == null ? same.openConnection() : same.openConnection(proxy);
        }
    }

    /** An HttpsURLConnection for the original URL that works through a plain connection to api.base. */
    static final class SecureView extends HttpsURLConnection {
        private final HttpURLConnection c;

        /**
         * getURL is not overridden, so it gives the site URL passed in here, not the api.base URL
         * that the plain connection actually reaches.
         */
        SecureView(URL url, HttpURLConnection c) {
            super(url);
            this.c = c;
        }

        /**
         * These are fixed answers, since no TLS session exists and the bytes go over the plain
         * HTTP connection to api.base. A real HTTPS connection reports its negotiated cipher suite
         * and certificates, and throws IllegalStateException when asked before it connects. A
         * hostname verifier or socket factory set on this view reaches no connection.
         */
        @Override public String getCipherSuite() { return "TLS_NULL_WITH_NULL_NULL"; }
        @Override public Certificate[] getLocalCertificates() { return null; }
        @Override public Certificate[] getServerCertificates() { return new Certificate[0]; }
        @Override public void connect() throws IOException { c.connect(); connected = true; }
        @Override public void disconnect() { c.disconnect(); }
        /**
         * This always reports no proxy, even when SiteHandler opened the plain connection through
         * one; a real connection reports whether it used a proxy.
         */
        @Override public boolean usingProxy() { return false; }
        @Override public void setRequestMethod(String method) throws java.net.ProtocolException { c.setRequestMethod(method); }
        @Override public String getRequestMethod() { return c.getRequestMethod(); }
        @Override public void setRequestProperty(String key, String value) { c.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { c.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return c.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return c.getRequestProperties(); }
        @Override public void setDoOutput(boolean v) { c.setDoOutput(v); }
        @Override public boolean getDoOutput() { return c.getDoOutput(); }
        @Override public void setDoInput(boolean v) { c.setDoInput(v); }
        @Override public boolean getDoInput() { return c.getDoInput(); }
        @Override public void setUseCaches(boolean v) { c.setUseCaches(v); }
        @Override public boolean getUseCaches() { return c.getUseCaches(); }
        @Override public void setConnectTimeout(int t) { c.setConnectTimeout(t); }
        @Override public int getConnectTimeout() { return c.getConnectTimeout(); }
        @Override public void setReadTimeout(int t) { c.setReadTimeout(t); }
        @Override public int getReadTimeout() { return c.getReadTimeout(); }
        @Override public void setInstanceFollowRedirects(boolean v) { c.setInstanceFollowRedirects(v); }
        @Override public boolean getInstanceFollowRedirects() { return c.getInstanceFollowRedirects(); }
        @Override public void setChunkedStreamingMode(int n) { c.setChunkedStreamingMode(n); }
        @Override public void setFixedLengthStreamingMode(int n) { c.setFixedLengthStreamingMode(n); }
        @Override public void setFixedLengthStreamingMode(long n) { c.setFixedLengthStreamingMode(n); }
        @Override public void setIfModifiedSince(long t) { c.setIfModifiedSince(t); }
        @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
        @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
        @Override public InputStream getErrorStream() { return c.getErrorStream(); }
        @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
        @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return c.getHeaderFields(); }
        @Override public String getContentType() { return c.getContentType(); }
        @Override public String getContentEncoding() { return c.getContentEncoding(); }
        @Override public int getContentLength() { return c.getContentLength(); }
        @Override public long getContentLengthLong() { return c.getContentLengthLong(); }
        @Override public long getDate() { return c.getDate(); }
        @Override public long getLastModified() { return c.getLastModified(); }
        @Override public long getExpiration() { return c.getExpiration(); }
    }
}
