/*
 * Concrete database for seen records. It tracks the name "Seen", wraps itself in a SchemaHelper
 * and declares no auto migrations. It lazily builds one SeenRecordDao wired to this database with
 * a Counter(11). The DAO is filled in inside the lock before being stored in the volatile field,
 * so lock-free readers never see a partly set DAO.
 */
package se.fenvefen.tws.data.db.seen;

import androidx.recyclerview.widget.d0_2;

import counters.Counter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dbsupport.SchemaHelper;

import seendao.SeenRecordDao;

import storage.InvalidationTracker;

public final class AppSeenDatabase_Impl extends AppSeenDatabase {
    /**
     * Volatile so the fields written on the SeenRecordDao before assignment are visible to readers
     * that skip the lock.
     */
    public volatile SeenRecordDao seenDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "Seen");
    }

    @Override
    public final d0_2 createOpenHelper() {
        return new SchemaHelper(this);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        // No auto migrations are declared.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO class is mapped to an empty converter list.
        hashMap.put(SeenRecordDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final SeenRecordDao seenDao() {
        SeenRecordDao seenRecordDao;
        // Double-checked locking: an existing DAO is returned at once, and the re-check under the
        // lock ensures only one instance is stored.
        if (this.seenDao != null) {
            return this.seenDao;
        }
        synchronized (this) {
            if (this.seenDao == null) {
                SeenRecordDao seenRecordDao2 = new SeenRecordDao();
                // The back-reference and counter are set before the DAO is assigned, because once
                // stored it may be used without locking.
                seenRecordDao2.database = this;
                seenRecordDao2.counter = new Counter(11);
                this.seenDao = seenRecordDao2;
            }
            seenRecordDao = this.seenDao;
        }
        return seenRecordDao;
    }
}
