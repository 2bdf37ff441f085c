// Stand-in for Firestore's SQLite schema migration step: the database it migrates.
package migration;

public class MigrationTask {
    public Object database;
}
