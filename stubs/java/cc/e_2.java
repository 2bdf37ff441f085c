// Stand-in for Firebase Auth's internal user implementation.
package cc;

import auth.AuthUser;

public class e_2 extends AuthUser {
    public boolean j;
}
