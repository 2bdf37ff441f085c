// Stand-in for SupportSQLiteOpenHelper.Callback: the schema version and what to do when the file is created or upgraded.
package database;

import android.database.sqlite.SQLiteDatabase;

public abstract class OpenHelperCallback {
    public final int version;

    public OpenHelperCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
