// Stand-in for AndroidX ViewModelStore: keeps view models by key until cleared.
package androidx.lifecycle;

import java.util.LinkedHashMap;

public class ViewModelStore {
    public final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public Object get(String key) {
        return map.get(key);
    }

    public void put(String key, Object model) {
        map.put(key, model);
    }

    public void clear() {
        map.clear();
    }
}
