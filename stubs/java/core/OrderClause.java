// Stand-in for Firestore's OrderBy: direction 1 ascending, 2 descending, on one field.
package core;

import paths.FieldKey;

public final class OrderClause {
    public final int direction;
    public final FieldKey field;

    public OrderClause(int direction, FieldKey field) {
        this.direction = direction;
        this.field = field;
    }
}
