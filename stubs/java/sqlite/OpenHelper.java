// Stand-in for SupportSQLiteOpenHelper: a named database file that hands out its writable database.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    String getDatabaseName();

    SQLiteDatabase getWritableDatabase();
}
