package dbsupport;

import android.database.sqlite.SQLiteDatabase;

import storage.Migration;

/**
 * Automatic migrations: kind 0 takes the downloads database from 9 to 10, kind 1 the following
 * database from 1 to 2.
 */
public final class SchemaMigration extends Migration {
    public final int kind;

    public SchemaMigration(int kind) {
        super(kind == 0 ? 9 : 1, kind == 0 ? 10 : 2);
        this.kind = kind;
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        SchemaHelper.addMissingColumns(db, kind == 0 ? "Download" : "FollowingPost");
    }
}
