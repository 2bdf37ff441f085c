// Stand-in for FastAdapter: the item count, the adapters by start position and the extensions.
package app.fastadapter;

import android.util.SparseArray;

import java.util.LinkedHashMap;

public class FastAdapter {
    public int itemCount;
    public final SparseArray<Object> adapterSizes = new SparseArray<>();
    public final LinkedHashMap<Object, Object> extensions = new LinkedHashMap<>();

    public int getItemCount() {
        return itemCount;
    }
}
