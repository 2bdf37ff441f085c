// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): a document key.
package model;

import java.util.Collections;

public class DocumentKey {
    public static final tc.e_2 emptyKeySet = new tc.e_2(Collections.emptyList());

    public DocumentKey(Object path) {
    }
}
