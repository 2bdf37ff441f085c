// Stand-in for FrameworkSQLiteOpenHelper: opens a database file with the framework SQLiteOpenHelper and lets the callback build and upgrade it.
package framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.OpenHelperCallback;
import sqlite.OpenHelper;

public final class FrameworkOpenHelper implements OpenHelper {
    public final String name;
    public final SQLiteOpenHelper helper;

    public FrameworkOpenHelper(Context context, String name, OpenHelperCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.name = name;
        String path = useNoBackupDirectory ? new java.io.File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name;
        // allowDataLossOnRecovery is ignored, unlike FrameworkSQLiteOpenHelper, which also
        // forwards onConfigure and onOpen to its callback.
        this.helper = new SQLiteOpenHelper(context, path, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    @Override
    public String getDatabaseName() {
        return name;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }
}
