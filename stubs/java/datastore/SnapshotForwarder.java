// Stand-in for Firestore's snapshot listener wrapper: turns a view snapshot into a document (kind 0)
// or query (kind 1) snapshot for the completer.
package datastore;

import cd.h_2;
import cd.z_2;
import hd.k;

public final class SnapshotForwarder {
    public final Object reference;
    public final TaskCompleter listener;
    public final int kind;

    public SnapshotForwarder(Object reference, TaskCompleter listener, int kind) {
        this.reference = reference;
        this.listener = listener;
        this.kind = kind;
    }

    public void onEvent(ed.d0_2 snapshot, Exception error) {
        if (error != null) {
            this.listener.onEvent(null, error);
            return;
        }
        if (this.kind == 0) {
            DocumentRef ref = (DocumentRef) this.reference;
            k document = snapshot.b.a.get(ref.key);
            this.listener.onEvent(new h_2(ref.firestore, ref.key, document, snapshot.e, false), null);
        } else {
            UrlBuilder query = (UrlBuilder) this.reference;
            this.listener.onEvent(new z_2(query, snapshot, query.firestore), null);
        }
    }
}
