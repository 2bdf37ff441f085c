// Stand-in for SupportSQLiteOpenHelper.Factory: makes an open helper for a configuration.
package sqlite;

public interface OpenHelperFactory {
    OpenHelper create(Configuration configuration);
}
