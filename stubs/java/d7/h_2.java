// Stand-in for Glide's Options: the option values of one request.
package d7;

import java.util.LinkedHashMap;
import java.util.Map;

public final class h_2 {
    public final Map<g_2<?>, Object> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(g_2<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.defaultValue;
    }
}
