// Stand-in for Firebase Auth's FirebaseUser (the current user; the anonymous sign-in makes one).
package auth;

public abstract class AuthUser {
    public boolean N() {
        return false;
    }
}
