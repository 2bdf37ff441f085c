// Stand-in for a Firestore internal (the remote store is unused: nothing is sent to a server): network reachability.
package remote;

public enum Reachability {
    REACHABLE,
    UNREACHABLE
}
