// Stand-in for Room's RoomDatabase: opens the generated database through its open helper and runs DAO work on one connection.
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.d0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SeenDao {
    public d0_2 openHelper;
    public InvalidationTracker invalidationTracker;
    public final List<Migration> migrations = new ArrayList<>();
    public boolean migrationRequired = true;
    public boolean downgradeDestructive;

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract d0_2 createOpenHelper();

    public abstract List getAutoMigrations(LinkedHashMap linkedHashMap);

    public abstract Set getRequiredAutoMigrationSpecs();

    public abstract Map getRequiredTypeConverters();

    public void init(Context context, String name, List<Migration> manual, boolean migrationRequired, boolean downgradeDestructive) {
        this.migrations.addAll(manual);
        // Room also checks the required auto-migration specs and type converters here; this stub
        // does not.
        for (Object m : getAutoMigrations(new LinkedHashMap())) {
            this.migrations.add((Migration) m);
        }
        this.migrationRequired = migrationRequired;
        this.downgradeDestructive = downgradeDestructive;
        this.invalidationTracker = createInvalidationTracker();
        this.openHelper = createOpenHelper();
        // Room opens lazily on first access; this opens now.
        this.openHelper.open(context, name);
    }

    public SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }
}
