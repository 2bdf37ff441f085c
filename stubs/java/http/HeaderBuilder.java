// Stand-in for Glide's LazyHeaders.Builder: collects the headers an image request sends.
package http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HeaderBuilder {
    public final Map<String, String> headers = new LinkedHashMap<>();
    public boolean locked;

    public HeaderBuilder add(String name, String value) {
        if (name == null || value == null) {
            return this;
        }
        String old = headers.get(name);
        headers.put(name, old == null ? value : old + "," + value);
        return this;
    }
}
