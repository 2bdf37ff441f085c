// Stand-in for Firebase Auth's sign-in result callback bound to an auth instance.
package bc;

import com.google.firebase.auth.FirebaseAuth;

import auth.AuthUser;

public class f_2 {
    public final FirebaseAuth a;

    public f_2(FirebaseAuth auth) {
        this.a = auth;
    }

    /** A sign-in succeeded: the user becomes the auth instance's current user. */
    public void a(AuthUser user) {
        a.f = user;
    }
}
