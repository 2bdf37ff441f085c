// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): the SQLite persistence.
package local;

import android.database.Cursor;
import android.database.MatrixCursor;

import calls.CallContext;
import dispatch.CommentSubmitHolder;
import keys.QueryKey;
import network.QueryResult;
import java.util.concurrent.Callable;
import java.util.function.Supplier;
import model.DocumentKey;

public class SqlDatabase {
    public CommentSubmitHolder holder;

    public Object runTransaction(String action, Object operation) {
        // Runs the operation directly, with no database transaction or rollback, and gives null
        // for a Runnable.
        try {
            if (operation instanceof Callable) {
                return ((Callable<?>) operation).call();
            }
            if (operation instanceof Supplier) {
                return ((Supplier<?>) operation).get();
            }
            if (operation instanceof Runnable) {
                ((Runnable) operation).run();
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(action, e);
        }
    }

    public void execute(String sql, Object... args) {
    }

    public QueryResult fetch(QueryKey key, Object index) {
        return null;
    }

    public Object indexFor(QueryKey key) {
        return null;
    }

    public CallContext callContextFor(QueryKey key) {
        return null;
    }

    public Query query(String sql) {
        return new Query();
    }

    public ReferenceTracker referenceTracker() {
        return new ReferenceTracker();
    }

    public static class Query {
        /**
         * Visits no rows and reports none.
         */
        public int forEachRow(RowCallback callback) {
            return 0;
        }

        public Cursor openCursor() {
            return new MatrixCursor(new String[0]);
        }
    }

    public static class ReferenceTracker {
        public void removeReference(DocumentKey key) {
        }
    }
}
