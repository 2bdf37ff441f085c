// Stand-in for Firestore's document model: a key and its field values.
package hd;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class k {
    public final h_2 a;
    public final Map<String, Object> data;

    public k(h_2 key, Map<String, Object> data) {
        this.a = key;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }
}
