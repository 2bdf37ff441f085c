// Stand-in for Firestore's Query / CollectionReference: a query on the instance's store.
package datastore;

import com.google.firebase.firestore.FirebaseFirestore;

import core.QuerySpec;
import hd.h_2;

public class UrlBuilder {
    public final QuerySpec query;
    public final FirebaseFirestore firestore;

    public UrlBuilder(QuerySpec query, FirebaseFirestore firestore) {
        this.query = query;
        this.firestore = firestore;
    }

    /**
     * Firestore throws on a null path, but this stub has no such check.
     */
    public DocumentRef document(String documentId) {
        return new DocumentRef(new h_2(this.query.path.append(documentId)), this.firestore);
    }

    public DocumentRef a(String documentId) {
        return document(documentId);
    }
}
