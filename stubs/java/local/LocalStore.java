// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): the local store.
package local;

import android.util.SparseArray;
import auth.User;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalStore {
    public final MutationQueue queue = new MutationQueue();
    public final SqlDatabase persistence = new SqlDatabase();
    public final SqlDatabase database = this.persistence;
    public final DocumentCache documents = new DocumentCache();
    public final SparseArray<Object> targetDataById = new SparseArray<>();
    public final References references = new References();
    public final TargetCache targetCache = new TargetCache();
    public User user;

    public static boolean shouldPersist(TargetData oldData, TargetData newData, Object change) {
        // Always false here, whereas Firestore persists target data on a new resume token, after
        // enough time, or on document changes.
        return false;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class MutationQueue {
        public Object value;

        public List<Object> listAll() {
            return new ArrayList<>();
        }

        public void save() {
        }
    }

    public static class DocumentCache {
        public Map<Object, Object> getAll(tc.e_2 keys) {
            return new LinkedHashMap<>();
        }
    }

    public static class References {
        public Object byKey;
        public Object byTarget;
    }

    public static class TargetCache {
        public void update(TargetData data) {
        }
    }
}
