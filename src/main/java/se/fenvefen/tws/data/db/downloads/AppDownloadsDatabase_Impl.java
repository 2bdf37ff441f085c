/*
 * Concrete database for downloads. It builds an invalidation tracker over the name "Download" with
 * two empty maps, an open helper wrapping this instance, a list of one auto migration and a
 * converter map. It also lazily creates the single MultiTypeHolder DAO. The DAO field is written
 * at most once, under the instance lock, and read without locking after that.
 */
package se.fenvefen.tws.data.db.downloads;

import androidx.recyclerview.widget.d0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dispatch2.MultiTypeHolder;
import dbsupport.SchemaHelper;
import dbsupport.SchemaMigration;

import storage.InvalidationTracker;

public final class AppDownloadsDatabase_Impl extends AppDownloadsDatabase {
    /**
     * Volatile so a DAO published inside the synchronized block is seen fully built by threads
     * that take the unlocked fast path in downloadDao.
     */
    public volatile MultiTypeHolder downloadDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "Download");
    }

    @Override
    public final d0_2 createOpenHelper() {
        return new SchemaHelper(this);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        ArrayList arrayList = new ArrayList();
        // A single auto migration is built with argument 0; the LinkedHashMap passed in is not
        // consulted.
        arrayList.add(new SchemaMigration(0));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO class maps to an empty list, so no converters are registered for it.
        hashMap.put(MultiTypeHolder.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final MultiTypeHolder downloadDao() {
        MultiTypeHolder multiTypeHolder;
        // Double-checked locking: the unlocked read returns an existing DAO cheaply, and the
        // re-check inside the lock stops two racing threads from building two instances.
        if (this.downloadDao != null) {
            return this.downloadDao;
        }
        synchronized (this) {
            if (this.downloadDao == null) {
                this.downloadDao = new MultiTypeHolder(this);
            }
            multiTypeHolder = this.downloadDao;
        }
        return multiTypeHolder;
    }
}
