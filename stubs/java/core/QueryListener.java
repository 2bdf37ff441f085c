// Stand-in for Firestore's QueryListener: registered with the in-memory store, it delivers the query's
// current result now and after every write that touches it.
package core;

import com.google.firebase.firestore.FirebaseFirestore;

public final class QueryListener {
    public final QuerySpec query;
    public final ListenFlags flags;
    public final AsyncListener listener;

    public QueryListener(QuerySpec query, ListenFlags flags, AsyncListener listener) {
        this.query = query;
        this.flags = flags;
        this.listener = listener;
        FirebaseFirestore.b().listen(this);
    }

    public void onViewSnapshot(ed.d0_2 snapshot) {
        this.listener.onEvent(snapshot, null);
    }

    public void remove() {
        FirebaseFirestore.b().unlisten(this);
    }
}
