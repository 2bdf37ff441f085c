// Stand-in for Firestore's core Query: a collection or document path with its orderings.
package core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import paths.PathSpec;

public final class QuerySpec {
    public static final Object defaults = "LIMIT_TO_FIRST";

    public final PathSpec path;
    public final List<OrderClause> orderBys;

    public QuerySpec(PathSpec path, List orderBys) {
        this.path = path;
        this.orderBys = Collections.unmodifiableList(new ArrayList<OrderClause>(orderBys));
    }

    public static QuerySpec atPath(PathSpec path) {
        return new QuerySpec(path, Collections.emptyList());
    }
}
