// Stand-in for the datatransport SQLite event store: its database, clock, settings and drop counters.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.function.Function;

import analytics.TransactionFunction;
import clock.TimeSource;
import metrics.DropReason;

public class SqliteEventStore {
    public static final class StoreConfig {
        public long eventCleanUpAge = 7L * 24 * 60 * 60 * 1000;
    }

    public final SQLiteOpenHelper helper;
    public final TimeSource clock;
    public final StoreConfig config;

    public SqliteEventStore(SQLiteOpenHelper helper, TimeSource clock, StoreConfig config) {
        this.helper = helper;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Empty body, so no drop is counted.
     */
    public void recordDroppedEvents(int count, DropReason reason, String logSource) {
    }

    public Object inTransaction(TransactionFunction function) {
        // Neither runs the function nor opens a transaction; the real store runs it inside one.
        return java.util.Collections.emptyList();
    }
}
