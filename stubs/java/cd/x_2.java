// Stand-in for Firestore's QueryDocumentSnapshot: a document that is part of a query result.
package cd;

import com.google.firebase.firestore.FirebaseFirestore;

public class x_2 extends h_2 {
    public x_2(FirebaseFirestore firestore, hd.h_2 key, hd.k document, boolean fromCache, boolean hasPendingWrites) {
        super(firestore, key, document, fromCache, hasPendingWrites);
    }
}
