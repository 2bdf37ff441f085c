// Stand-in for WorkManager's Room database: z() is its work-spec DAO, which keeps the database it runs on.
package androidx.work.impl;

import storage.SeenDao;

public abstract class WorkDatabase extends SeenDao {
    public static final class WorkSpecDao {
        public final WorkDatabase database;

        public WorkSpecDao(WorkDatabase database) {
            this.database = database;
        }
    }

    private WorkSpecDao workSpecDao;

    public synchronized WorkSpecDao z() {
        if (workSpecDao == null) {
            workSpecDao = new WorkSpecDao(this);
        }
        return workSpecDao;
    }
}
