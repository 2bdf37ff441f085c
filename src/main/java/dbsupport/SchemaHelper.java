/*
 * Defines each table's columns once, as fixed definition strings that both CREATE and the column
 * repair use. Each database instance maps to one table and one schema version. addMissingColumns
 * compares a table's current columns with its array and adds the missing ones, which is how
 * SchemaMigration upgrades a table.
 */
package dbsupport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.d0_2;

import java.util.HashSet;

import se.fenvefen.tws.data.db.downloads.AppDownloadsDatabase;
import se.fenvefen.tws.data.db.following.AppFollowingPostDatabase;
import se.fenvefen.tws.data.db.logs.AppLogDatabase;
import se.fenvefen.tws.data.db.query.AppQueryDatabase;

import storage.SeenDao;

/**
 * Schema of the app's five databases: one table each, picked by the database class.
 */
public final class SchemaHelper extends d0_2 {
    /**
     * Each entry must start with the backquoted column name, because addMissingColumns takes the
     * name from there and looks for PRIMARY KEY in the same string.
     */
    public static final String[] DOWNLOAD = {"`id` TEXT NOT NULL PRIMARY KEY", "`timestamp` INTEGER NOT NULL DEFAULT 0",
            "`postId` INTEGER NOT NULL DEFAULT 0", "`extension` TEXT", "`size` INTEGER NOT NULL DEFAULT 0", "`title` TEXT",
            "`md5` TEXT", "`previewUrl` TEXT", "`tags` TEXT", "`generalTags` TEXT", "`score` INTEGER NOT NULL DEFAULT 0",
            "`favCount` INTEGER NOT NULL DEFAULT 0", "`type` INTEGER NOT NULL DEFAULT 0", "`details` TEXT", "`error` TEXT"};
    public static final String[] FOLLOWING_POST = {"`postId` INTEGER NOT NULL PRIMARY KEY",
            "`timestamp` INTEGER NOT NULL DEFAULT 0", "`json` TEXT", "`note` TEXT"};
    public static final String[] MY_LOG = {"`label` TEXT", "`timeMillis` INTEGER NOT NULL DEFAULT 0"};
    public static final String[] QUERY = {"`query` TEXT NOT NULL PRIMARY KEY", "`timestamp` INTEGER NOT NULL DEFAULT 0"};
    public static final String[] SEEN = {"`postId` INTEGER NOT NULL PRIMARY KEY"};

    public final String table;
    public final String[] columns;
    /**
     * 10 for downloads, 2 for following and 1 for the others, matching the 9 to 10 and 1 to 2
     * steps in SchemaMigration.
     */
    public final int version;

    public SchemaHelper(SeenDao database) {
        super(database);
        if (database instanceof AppDownloadsDatabase) {
            table = "Download";
            columns = DOWNLOAD;
            version = 10;
        } else if (database instanceof AppFollowingPostDatabase) {
            table = "FollowingPost";
            columns = FOLLOWING_POST;
            version = 2;
        } else if (database instanceof AppLogDatabase) {
            table = "MyLog";
            columns = MY_LOG;
            version = 1;
        } else if (database instanceof AppQueryDatabase) {
            table = "Query";
            columns = QUERY;
            version = 1;
        } else {
            table = "Seen";
            columns = SEEN;
            version = 1;
        }
    }

    public static String[] columnsOf(String table) {
        switch (table) {
            case "Download":
                return DOWNLOAD;
            case "FollowingPost":
                return FOLLOWING_POST;
            case "MyLog":
                return MY_LOG;
            case "Query":
                return QUERY;
            // An unknown name gets the Seen columns, so createTable with any other name would
            // build that table with only postId.
            default:
                return SEEN;
        }
    }

    public static void createTable(SQLiteDatabase db, String table) {
        // Because of IF NOT EXISTS, an existing table and its rows stay as they are even when its
        // columns differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (" + String.join(", ", columnsOf(table)) + ")");
    }

    /**
     * Creates the table if it is missing and adds the columns an older file lacks; a primary key
     * column cannot be added, so such a table is rebuilt empty.
     */
    public static void addMissingColumns(SQLiteDatabase db, String table) {
        createTable(db, table);
        HashSet<String> present = new HashSet<>();
        // Returns one row per existing column, and the name column of each row holds the column
        // name.
        Cursor cursor = db.rawQuery("PRAGMA table_info(`" + table + "`)", null);
        try {
            while (cursor.moveToNext()) {
                present.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        } finally {
            cursor.close();
        }
        for (String column : columnsOf(table)) {
            // For "`postId` INTEGER ...", the second backquote is at index 7, so substring(1, 7)
            // gives postId.
            String name = column.substring(1, column.indexOf('`', 1));
            if (present.contains(name)) {
                continue;
            }
            // SQLite cannot add a primary key column with ALTER TABLE, so the table is dropped and
            // recreated and all its rows are lost. The method returns because the new table
            // already has every column.
            if (column.contains("PRIMARY KEY")) {
                db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                createTable(db, table);
                return;
            }
            // Every NOT NULL column here also has DEFAULT 0, which SQLite needs in order to add
            // such a column to a table that already has rows.
            db.execSQL("ALTER TABLE `" + table + "` ADD COLUMN " + column);
        }
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public void createAllTables(SQLiteDatabase db) {
        createTable(db, table);
    }

    @Override
    public void dropAllTables(SQLiteDatabase db) {
        // Drops only this helper's single table.
        db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
    }
}
