package downloaddata;

import android.database.sqlite.SQLiteDatabase;

import dbsupport.SchemaHelper;
import storage.Migration;

/**
 * One step of the downloads database's manual migrations; each step brings the Download table up
 * to the current columns.
 */
public final class DownloadMigration extends Migration {
    public final int kind;

    public DownloadMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        SchemaHelper.addMissingColumns(db, "Download");
    }
}
