// Stand-in for Firestore's DocumentReference as read back from a reference value.
package cd;

import com.google.firebase.firestore.FirebaseFirestore;

public class g_2 {
    public final hd.h_2 a;
    public final FirebaseFirestore b;

    public g_2(hd.h_2 key, FirebaseFirestore firestore) {
        this.a = key;
        this.b = firestore;
    }
}
