// Stand-in for Firestore's target id holder (unused: the store is in memory).
package ed;

public class t_2 {
}
