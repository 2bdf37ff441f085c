// Stand-in for Firestore's FieldPath model: a dotted field name.
package paths;

public final class FieldKey {
    public final String name;

    public FieldKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
