// Stand-in for a Firestore mutation batch read during an overlay migration: the document keys it touches.
package id;

import java.util.HashSet;
import java.util.Set;

public class Document {
    public final Set keys = new HashSet();

    public Set keys() {
        return keys;
    }
}
