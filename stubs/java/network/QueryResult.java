// Stand-in for the result of a Firestore local query: the documents it returned.
package network;

import java.util.ArrayList;

public class QueryResult {
    public final ArrayList documents = new ArrayList();

    public ArrayList results() {
        return documents;
    }
}
