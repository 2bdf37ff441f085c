// Stand-in for Room's InvalidationTracker: records which tables of a database its observers watch.
package storage;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class InvalidationTracker {
    public final SeenDao database;
    public final List<String> tableNames;

    public InvalidationTracker(SeenDao database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        this.database = database;
        this.tableNames = Arrays.asList(tableNames);
    }
}
