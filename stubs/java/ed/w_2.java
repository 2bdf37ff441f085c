// Stand-in for Firestore's remote-event aggregator (unused: the store is in memory).
package ed;

public class w_2 {
    public y_2 e() {
        return null;
    }
}
