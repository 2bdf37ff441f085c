// Stand-in for Firebase Auth's AuthResult for a user.
package cc;

public class c0_2 {
    public final e_2 a;

    public c0_2(e_2 user) {
        this.a = user;
    }
}
