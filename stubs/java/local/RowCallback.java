// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): a row consumer; kind 1 records that a row was seen.
package local;

import android.database.Cursor;
import java.util.function.Consumer;

public final class RowCallback implements Consumer<Cursor> {
    public final Object target;
    public final int kind;

    public RowCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Cursor cursor) {
        if (this.kind == 1) {
            ((Boolean[]) this.target)[0] = Boolean.TRUE;
        }
    }
}
