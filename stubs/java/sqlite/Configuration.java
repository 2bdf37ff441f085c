// Stand-in for SupportSQLiteOpenHelper.Configuration: the database name and the callback that builds its schema.
package sqlite;

import android.content.Context;

public final class Configuration {
    public final Context context;
    public final String name;
    public final Object callback;

    public Configuration(Context context, String name, Object callback) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }
}
