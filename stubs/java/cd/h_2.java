// Stand-in for Firestore's DocumentSnapshot: one document's fields (c is null when it does not exist).
package cd;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

public class h_2 {
    public final FirebaseFirestore a;
    public final hd.h_2 b;
    public final hd.k c;
    public final boolean d;
    public final boolean e;

    public h_2(FirebaseFirestore firestore, hd.h_2 key, hd.k document, boolean fromCache, boolean hasPendingWrites) {
        this.a = firestore;
        this.b = key;
        this.c = document;
        this.d = fromCache;
        this.e = hasPendingWrites;
    }

    public boolean exists() {
        return this.c != null;
    }

    public String getId() {
        return this.b.path.last();
    }

    public Object a(k fieldPath) {
        return get(fieldPath.path);
    }

    /**
     * A value of another type gives null here, where Firestore converts it through its class
     * mapper or throws.
     */
    public <T> T b(Class<T> type, String field) {
        Object value = get(field);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    private Object get(String field) {
        if (this.c == null) {
            return null;
        }
        Object value = this.c.data;
        for (String part : field.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }
}
