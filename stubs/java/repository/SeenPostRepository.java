// Stand-in for Room's DBUtil.performBlocking: runs a DAO block on the database's connection, inside a transaction when asked.
package repository;

import android.database.sqlite.SQLiteDatabase;

import hg.l_2;
import storage.SeenDao;

public final class SeenPostRepository {
    private SeenPostRepository() {
    }

    public static Object perform(SeenDao db, boolean readOnly, boolean inTransaction, l_2 block) {
        // No main-thread check here; Room's performBlocking asserts it is not on the main thread
        // unless main-thread queries are allowed.
        SQLiteDatabase database = db.getDatabase();
        f5.a_2 connection = new f5.a_2(database);
        if (!inTransaction) {
            return block.invoke(connection);
        }
        if (readOnly) {
            database.beginTransactionNonExclusive();
        } else {
            database.beginTransaction();
        }
        try {
            Object result = block.invoke(connection);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public static Object run(SeenDao db, boolean readOnly, boolean inTransaction, l_2 block) {
        return perform(db, readOnly, inTransaction, block);
    }

    public static Object execute(SeenDao db, boolean readOnly, boolean inTransaction, l_2 block) {
        return perform(db, readOnly, inTransaction, block);
    }

    public static Object fetchAll(SeenDao db, boolean readOnly, boolean inTransaction, l_2 block) {
        return perform(db, readOnly, inTransaction, block);
    }

    public static Object findOrCreate(SeenDao db, boolean readOnly, boolean inTransaction, l_2 block) {
        return perform(db, readOnly, inTransaction, block);
    }
}
