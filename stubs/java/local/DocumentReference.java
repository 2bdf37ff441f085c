// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): a reference from a target to a document.
package local;

import java.util.Objects;
import model.DocumentKey;

public class DocumentReference {
    public final DocumentKey key;
    public final int targetId;

    public DocumentReference(DocumentKey key, int targetId) {
        this.key = key;
        this.targetId = targetId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).targetId == this.targetId
                && Objects.equals(((DocumentReference) o).key, this.key);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(this.key) + this.targetId;
    }
}
