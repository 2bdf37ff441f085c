// Stand-in for Firebase Auth's FirebaseUser (nobody is ever signed in, so none exists).
package auth;

public abstract class AuthUser {
    public boolean N() {
        return false;
    }
}
