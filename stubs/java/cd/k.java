// Stand-in for Firestore's public FieldPath (cd.k.a("coins")).
package cd;

public final class k {
    public final String path;

    private k(String path) {
        this.path = path;
    }

    public static k a(String... fieldNames) {
        return new k(String.join(".", fieldNames));
    }
}
