// Stand-in for the SQLite driver's connection: prepares statements on a framework SQLiteDatabase.
package f5;

import android.database.sqlite.SQLiteDatabase;

import c5.c_2;

public class a_2 implements c5.a_2 {
    public final SQLiteDatabase db;

    public a_2(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public c_2 L(String sql) {
        return new c_2(db, sql);
    }

    @Override
    public void close() {
    }
}
