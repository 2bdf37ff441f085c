// Stand-in for Cloud Firestore: a small in-memory document store with snapshot listeners.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import clients.CallContext;
import core.OrderClause;
import core.QueryListener;
import core.QuerySpec;
import datastore.LongValue;
import datastore.UrlBuilder;
import hd.f_2;
import hd.h_2;
import hd.k;
import paths.PathChecks;
import paths.PathSpec;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public final f_2 c = new f_2("default", "(default)");
    public final CallContext i = new CallContext();
    private final Map<h_2, Map<String, Object>> documents = new LinkedHashMap<>();
    private final List<QueryListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseFirestore b() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public UrlBuilder a(String collectionPath) {
        return new UrlBuilder(QuerySpec.atPath(PathSpec.of(collectionPath)), this);
    }

    public void listen(QueryListener listener) {
        this.listeners.add(listener);
        // The first snapshot arrives synchronously inside listen, and later ones inside write on
        // the writing thread, while the library delivers them asynchronously, on the main thread
        // by default.
        listener.onViewSnapshot(run(listener.query));
    }

    public void unlisten(QueryListener listener) {
        this.listeners.remove(listener);
    }

    public Task<Void> write(h_2 key, Map<String, ?> data, boolean merge) {
        synchronized (this) {
            Map<String, Object> old = this.documents.get(key);
            // Merge is shallow: a map value replaces the stored map whole, while the library
            // merges nested maps field by field.
            Map<String, Object> next = merge && old != null ? new LinkedHashMap<>(old) : new LinkedHashMap<>();
            for (Map.Entry<String, ?> e : data.entrySet()) {
                Object value = e.getValue();
                if (value instanceof LongValue) {
                    Object base = old == null ? null : old.get(e.getKey());
                    // The stored base is read as a long, so 1.5 incremented by 2 gives 3 here but
                    // 3.5 in the library.
                    long start = base instanceof Number ? ((Number) base).longValue() : 0L;
                    value = start + ((LongValue) value).value;
                } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    value = ((Number) value).longValue();
                } else if (value instanceof Float) {
                    value = ((Number) value).doubleValue();
                }
                next.put(e.getKey(), value);
            }
            this.documents.put(key, next);
        }
        for (QueryListener l : this.listeners) {
            if (matches(l.query, key)) {
                l.onViewSnapshot(run(l.query));
            }
        }
        return Tasks.forResult(null);
    }

    private static boolean matches(QuerySpec query, h_2 key) {
        return PathChecks.isDocumentPath(query.path) ? query.path.equals(key.path) : query.path.equals(key.path.parent());
    }

    private synchronized ed.d0_2 run(QuerySpec query) {
        List<k> result = new ArrayList<>();
        for (Map.Entry<h_2, Map<String, Object>> e : this.documents.entrySet()) {
            if (!matches(query, e.getKey())) {
                continue;
            }
            boolean hasOrderFields = true;
            for (OrderClause o : query.orderBys) {
                hasOrderFields &= e.getValue().get(o.field.name) != null;
            }
            if (hasOrderFields) {
                result.add(new k(e.getKey(), e.getValue()));
            }
        }
        result.sort((x, y) -> {
            for (OrderClause o : query.orderBys) {
                int c = compare(x.data.get(o.field.name), y.data.get(o.field.name));
                if (c != 0) {
                    return o.direction == 2 ? -c : c;
                }
            }
            return x.a.toString().compareTo(y.a.toString());
        });
        return new ed.d0_2(query, result, false);
    }

    private static int compare(Object x, Object y) {
        if (x instanceof Number && y instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        // Numbers sort ahead of every other value here, while the library ranks null and booleans
        // before numbers.
        if (x instanceof Number) {
            return -1;
        }
        if (y instanceof Number) {
            return 1;
        }
        return String.valueOf(x).compareTo(String.valueOf(y));
    }
}
