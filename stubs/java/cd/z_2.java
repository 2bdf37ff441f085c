// Stand-in for Firestore's QuerySnapshot: the query, its view snapshot and the instance.
package cd;

import com.google.firebase.firestore.FirebaseFirestore;

import datastore.UrlBuilder;

public class z_2 {
    public final UrlBuilder a;
    public final ed.d0_2 b;
    public final FirebaseFirestore c;

    public z_2(UrlBuilder query, ed.d0_2 snapshot, FirebaseFirestore firestore) {
        this.a = query;
        this.b = snapshot;
        this.c = firestore;
    }
}
