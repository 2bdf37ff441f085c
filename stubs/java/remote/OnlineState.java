// Stand-in for a Firestore internal (the remote store is unused: nothing is sent to a server): the online state.
package remote;

public class OnlineState {
    public int state;
}
