// Stand-in for Firestore's DatabaseId: project and database names.
package hd;

/**
 * Unlike Firestore's DatabaseId, this stub is not Comparable.
 */
public final class f_2 {
    public final String a;
    public final String b;

    public f_2(String projectId, String databaseId) {
        this.a = projectId;
        this.b = databaseId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof f_2 && ((f_2) o).a.equals(this.a) && ((f_2) o).b.equals(this.b);
    }

    @Override
    public int hashCode() {
        return 31 * this.a.hashCode() + this.b.hashCode();
    }
}
