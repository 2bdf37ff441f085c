/*
 * Concrete database for saved queries. It tracks the name "Query", builds a SchemaHelper around
 * itself and has no auto migrations. It lazily creates one QueryDao bound to this database. The
 * shared DAO is published through a volatile field with double-checked locking, so callers on any
 * thread receive the same instance.
 */
package se.fenvefen.tws.data.db.query;

import androidx.recyclerview.widget.d0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dbsupport.SchemaHelper;

import querydao.QueryDao;

import storage.InvalidationTracker;

public final class AppQueryDatabase_Impl extends AppQueryDatabase {
    /**
     * Volatile so the unlocked read in queryDao sees a fully constructed QueryDao.
     */
    public volatile QueryDao queryDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "Query");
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
        hashMap.put(QueryDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final QueryDao queryDao() {
        QueryDao queryDao;
        // Unlocked fast path; the re-check inside synchronized stops a second QueryDao from being
        // created when two threads arrive together.
        if (this.queryDao != null) {
            return this.queryDao;
        }
        synchronized (this) {
            if (this.queryDao == null) {
                this.queryDao = new QueryDao(this);
            }
            queryDao = this.queryDao;
        }
        return queryDao;
    }
}
