// Stand-in for Room's database builder: instantiates the generated <Name>_Impl class and opens it with the collected migrations.
package roomdb;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import storage.Migration;
import storage.SeenDao;

public final class Databases<T extends SeenDao> {
    public final Context context;
    public final Class<T> type;
    public final String name;
    public final List<Migration> migrations = new ArrayList<>();
    public boolean migrationRequired = true;
    public boolean downgradeDestructive;

    public Databases(Context context, Class<T> type, String name) {
        this.context = context;
        this.type = type;
        this.name = name;
    }

    /**
     * Unlike Room, which rejects a null or blank database name, this stub accepts any name.
     */
    public static <T extends SeenDao> Databases<T> builder(Context context, Class<T> type, String name) {
        return new Databases<>(context.getApplicationContext(), type, name);
    }

    public Databases<T> addMigration(Migration migration) {
        migrations.add(migration);
        return this;
    }

    public T build() {
        T db;
        try {
            db = (T) Class.forName(type.getName() + "_Impl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot find implementation for " + type.getCanonicalName(), e);
        }
        db.init(context, name, migrations, migrationRequired, downgradeDestructive);
        return db;
    }
}
