// Stand-in for Firestore's public FieldPath.
package datastore;

import paths.FieldKey;

public final class FieldRef {
    public final FieldKey path;

    private FieldRef(FieldKey path) {
        this.path = path;
    }

    /**
     * Firestore rejects empty field names, but this stub does not.
     */
    public static FieldRef of(String... fieldNames) {
        return new FieldRef(new FieldKey(String.join(".", fieldNames)));
    }
}
