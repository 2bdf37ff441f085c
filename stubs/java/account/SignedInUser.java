// Stand-in for Firebase Auth's signed-in user implementation and its profile.
package account;

import auth.AuthUser;

public class SignedInUser extends AuthUser {
    public final Profile profile;

    public SignedInUser(String userId) {
        this.profile = new Profile(userId);
    }

    public static class Profile {
        public final String userId;

        public Profile(String userId) {
            this.userId = userId;
        }
    }
}
