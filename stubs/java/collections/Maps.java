// Stand-in for Kotlin's Map.toMap(): a copy of a map keeping its order.
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
    private Maps() {
    }

    public static Map copyOf(Map map) {
        return new LinkedHashMap(map);
    }
}
