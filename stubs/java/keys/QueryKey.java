// Stand-in for Firestore's per-user key of local query data.
package keys;

public final class QueryKey {
    public QueryKey(String uid) {
    }
}
