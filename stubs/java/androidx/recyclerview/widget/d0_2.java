// Stand-in for Room's open helper: opens the database file with the framework SQLiteOpenHelper, creates the schema its subclass gives and walks the database's migrations on upgrade.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import storage.Migration;
import storage.SeenDao;

public abstract class d0_2 implements sqlite.OpenHelper {
    public final SeenDao database;
    public SQLiteOpenHelper helper;
    public String name;

    public d0_2(SeenDao database) {
        this.database = database;
    }

    public abstract int getVersion();

    public abstract void createAllTables(SQLiteDatabase db);

    public abstract void dropAllTables(SQLiteDatabase db);

    public void open(Context context, String name) {
        this.name = name;
        this.helper = new SQLiteOpenHelper(context, name, null, getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                migrate(db, oldVersion, newVersion);
            }

            // Unlike Room, which looks for downgrade migrations before falling back, this stub
            // never migrates on downgrade: it throws, or drops and recreates every table when
            // destructive downgrade is allowed.
            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (!database.downgradeDestructive) {
                    throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
                }
                dropAllTables(db);
                createAllTables(db);
            }
        };
    }

    /**
     * Unlike Room, no schema validation runs after the migration steps.
     */
    public void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        int version = oldVersion;
        while (version < newVersion) {
            // The step that goes furthest without passing newVersion is taken first.
            Migration step = null;
            for (Migration m : database.migrations) {
                if (m.startVersion == version && m.endVersion <= newVersion && (step == null || m.endVersion > step.endVersion)) {
                    step = m;
                }
            }
            if (step == null) {
                if (database.migrationRequired) {
                    throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
                }
                dropAllTables(db);
                createAllTables(db);
                return;
            }
            step.migrate(db);
            version = step.endVersion;
        }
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
