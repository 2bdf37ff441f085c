// Stand-in for Firebase Auth's sign-in result callback bound to an auth instance.
package bc;

import com.google.firebase.auth.FirebaseAuth;

public class f_2 {
    public final FirebaseAuth a;

    public f_2(FirebaseAuth auth) {
        this.a = auth;
    }
}
