// Stand-in for Firestore's ViewSnapshot: the documents of a query result, in order.
package ed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.QuerySpec;
import hd.h_2;
import hd.k;

public class d0_2 {
    public final QuerySpec a;
    public final Docs b;
    public final boolean e;
    public final tc.e_2 f;

    public d0_2(QuerySpec query, List<k> documents, boolean fromCache) {
        this.a = query;
        this.b = new Docs(documents);
        this.e = fromCache;
        this.f = h_2.c;
    }

    public static final class Docs {
        public final Map<h_2, k> a;
        public final tc.e_2 b;

        /**
         * Keeps documents in the order given, while Firestore's DocumentSet sorts them with the
         * query's comparator.
         */
        Docs(List<k> documents) {
            Map<h_2, k> byKey = new LinkedHashMap<>();
            for (k doc : documents) {
                byKey.put(doc.a, doc);
            }
            this.a = Collections.unmodifiableMap(byKey);
            this.b = new tc.e_2(new ArrayList<>(documents));
        }
    }
}
