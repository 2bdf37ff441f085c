// Stand-in for Firestore's DocumentReference: writes go to the in-memory store.
package datastore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import hd.h_2;

public class DocumentRef {
    public final h_2 key;
    public final FirebaseFirestore firestore;

    public DocumentRef(h_2 key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }

    public Task<Void> b(Map<String, ?> data) {
        return set(data, false);
    }

    /**
     * Takes a merge flag and a Map, where Firestore's set takes any object and SetOptions.
     */
    public Task<Void> set(Map<String, ?> data, boolean merge) {
        return this.firestore.write(this.key, data, merge);
    }
}
