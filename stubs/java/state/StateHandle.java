// Stand-in for AndroidX SavedStateHandle: saved values by key, plus the state flows and providers whose values are saved with them.
package state;

import java.util.LinkedHashMap;

public class StateHandle {
    public final LinkedHashMap values = new LinkedHashMap();
    public final LinkedHashMap flows = new LinkedHashMap();
    public final LinkedHashMap providers = new LinkedHashMap();

    public void put(Object value, String key) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
