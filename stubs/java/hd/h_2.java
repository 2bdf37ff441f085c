// Stand-in for Firestore's DocumentKey: the path of one document.
package hd;

import java.util.Collections;

import paths.PathSpec;

public final class h_2 {
    public static final tc.e_2 c = new tc.e_2(Collections.emptyList());

    public final PathSpec a;
    public final PathSpec path;

    public h_2(PathSpec path) {
        this.a = path;
        this.path = path;
    }

    /** From a resource name such as projects/p/databases/d/documents/coll/doc, or a plain path. */
    public static h_2 c(String name) {
        int i = name.indexOf("/documents/");
        return new h_2(PathSpec.of(i >= 0 ? name.substring(i + "/documents/".length()) : name));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof h_2 && ((h_2) o).path.equals(this.path);
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public String toString() {
        return this.path.toString();
    }
}
