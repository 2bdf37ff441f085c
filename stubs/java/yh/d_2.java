// Stand-in for the jsoup-style HTTP request (method, url, headers, cookies, proxy, timeouts and flags of one call).
package yh;

import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    public String url;
    public String method = "GET";
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public String requestBody;
    public Proxy proxy;
    public int timeoutMillis = 30000;
    public int maxBodySize = 2 * 1024 * 1024;
    public boolean followRedirects = true;
    /** ignore-content-type flag (also `ignoreContentType`). */
    public boolean l;
    public boolean ignoreContentType;

    public d_2(String url) {
        this.url = url;
    }

    /** Adds or replaces a header. */
    public d_2 d(String name, String value) {
        if (name != null && value != null) {
            for (String key : headers.keySet()) {
                if (key.equalsIgnoreCase(name)) {
                    headers.remove(key);
                    break;
                }
            }
            headers.put(name, value);
        }
        return this;
    }

    /**
     * This replaces an existing header just as d does; jsoup's addHeader keeps the existing values
     * and adds one more.
     */
    public d_2 addHeader(String name, String value) {
        return d(name, value);
    }

    public d_2 setHeader(String name, String value) {
        return d(name, value);
    }

    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }
}
