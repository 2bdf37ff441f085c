/*
 * Concrete database for logs. It tracks the name "MyLog", builds a SchemaHelper around itself and
 * declares no auto migrations. It lazily creates one RequestTask DAO bound to this database and
 * shares it with every caller. Creation is guarded by double-checked locking on a volatile field.
 */
package se.fenvefen.tws.data.db.logs;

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

import app.tasks2.RequestTask;

import storage.InvalidationTracker;

public final class AppLogDatabase_Impl extends AppLogDatabase {
    /**
     * Volatile so a RequestTask assigned inside the lock is visible to callers that skip the lock.
     */
    public volatile RequestTask logDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "MyLog");
    }

    @Override
    public final d0_2 createOpenHelper() {
        return new SchemaHelper(this);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        // No auto migrations; an empty, new list is returned on each call.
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
        hashMap.put(RequestTask.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final RequestTask logDao() {
        RequestTask requestTask;
        // An existing DAO is returned without locking; otherwise the lock and re-check ensure only
        // one RequestTask is ever stored.
        if (this.logDao != null) {
            return this.logDao;
        }
        synchronized (this) {
            if (this.logDao == null) {
                this.logDao = new RequestTask(this);
            }
            requestTask = this.logDao;
        }
        return requestTask;
    }
}
