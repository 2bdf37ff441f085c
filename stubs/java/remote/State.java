// Stand-in for a Firestore internal (the remote store is unused: nothing is sent to a server): stream states.
package remote;

public enum State {
    Initial,
    Starting,
    Open,
    Healthy,
    Error,
    Backoff
}
