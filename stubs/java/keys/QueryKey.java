// Stand-in for Firestore's per-user key of local query data.
package keys;

public final class QueryKey {
    public final String uid;

    public QueryKey(String uid) {
        this.uid = uid;
    }
}
