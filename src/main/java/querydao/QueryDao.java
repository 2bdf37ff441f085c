/*
 * Holds the query database and a Counter built with 10, both exposed as final fields and set once
 * in the constructor.
 */
package querydao;

import counters.Counter;
import se.fenvefen.tws.data.db.query.AppQueryDatabase;

/**
 * DAO of the Query table.
 */
public final class QueryDao {
    public final AppQueryDatabase database;
    public final Counter counter;

    public QueryDao(AppQueryDatabase database) {
        this.database = database;
        this.counter = new Counter(10);
    }
}
