// Stand-in for Firestore's credential user (only the unauthenticated user exists).
package auth;

import java.util.Objects;

public class User {
    public static final User UNAUTHENTICATED = new User(null);

    public final String id;

    public User(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof User && Objects.equals(((User) o).id, this.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id);
    }
}
