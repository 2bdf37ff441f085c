// Stand-in for Firestore's query-view state: documents by key, document keys per target, and target data by id.
package ed;

import java.util.HashMap;

public class y_2 {
    public final HashMap c = new HashMap();
    public final HashMap d = new HashMap();
    public final HashMap g = new HashMap();
}
