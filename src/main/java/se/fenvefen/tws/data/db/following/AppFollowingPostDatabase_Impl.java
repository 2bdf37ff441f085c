/*
 * Concrete database for following posts. It tracks the name "FollowingPost", wraps itself in a
 * dbsupport.SchemaHelper and reports one auto migration built with argument 1. It lazily creates a
 * Pair2 DAO linked back to this database. The DAO is assembled field by field inside the lock and
 * only then assigned to the volatile field, so other threads never see it half filled.
 */
package se.fenvefen.tws.data.db.following;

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

import dbsupport.SchemaMigration;

import followingdao.Pair2;

import storage.InvalidationTracker;

public final class AppFollowingPostDatabase_Impl extends AppFollowingPostDatabase {
    /**
     * Volatile so the lock-free read in followingPostDao sees the fields set on the Pair2 before
     * it was published.
     */
    public volatile Pair2 followingPostDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "FollowingPost");
    }

    @Override
    public final d0_2 createOpenHelper() {
        return new dbsupport.SchemaHelper(this);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        ArrayList arrayList = new ArrayList();
        // One auto migration, built with argument 1; the incoming LinkedHashMap is ignored.
        arrayList.add(new SchemaMigration(1));
        return arrayList;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Registers the DAO class with an empty converter list.
        hashMap.put(Pair2.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final Pair2 followingPostDao() {
        Pair2 pair2;
        // Fast path with no lock once the DAO exists; the second null check under the lock covers
        // threads that raced past this first check.
        if (this.followingPostDao != null) {
            return this.followingPostDao;
        }
        synchronized (this) {
            if (this.followingPostDao == null) {
                Pair2 pair22 = new Pair2();
                // The DAO gets its back-reference and a Counter(8) before publication, since
                // readers outside the lock may use it at once.
                pair22.database = this;
                pair22.counter = new Counter(8);
                this.followingPostDao = pair22;
            }
            pair2 = this.followingPostDao;
        }
        return pair2;
    }
}
