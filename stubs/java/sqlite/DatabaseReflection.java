// Stand-in for Room's framework-database reflection: the hidden SQLiteDatabase.getThreadSession method, looked up once on first use.
package sqlite;

import callbacks.ValueProvider;
import lang.LazyValue;

public final class DatabaseReflection {
    public static final Object getThreadSessionMethod = new LazyValue(new ValueProvider(1));

    private DatabaseReflection() {
    }
}
