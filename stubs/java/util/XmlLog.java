// Stand-in for small AndroidX helpers: a debug log line and bundleOf(pairs).
package util;

import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class XmlLog {
    private XmlLog() {
    }

    public static void log(String message) {
        Log.d("XmlLog", message);
    }

    /** bundleOf: each pair's first is the key, second the value. */
    public static Bundle toBundle(Object[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (Object pair : pairs) {
            Object key = part(pair, "first");
            Object value = part(pair, "second");
            if (value == null) {
                bundle.putString(String.valueOf(key), null);
            } else if (value instanceof Bundle) {
                bundle.putBundle(String.valueOf(key), (Bundle) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(String.valueOf(key), (Serializable) value);
            } else {
                // Values that are neither null, Bundle nor Serializable (a Parcelable or a plain
                // CharSequence, for example) throw here, unlike AndroidX bundleOf, which stores
                // those with putParcelable or putCharSequence.
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + '"');
            }
        }
        return bundle;
    }

    private static Object part(Object pair, String name) {
        if (pair instanceof android.util.Pair) {
            return "first".equals(name) ? ((android.util.Pair<?, ?>) pair).first : ((android.util.Pair<?, ?>) pair).second;
        }
        try {
            Field field = pair.getClass().getField(name);
            return field.get(pair);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not a pair: " + pair, e);
        }
    }
}
