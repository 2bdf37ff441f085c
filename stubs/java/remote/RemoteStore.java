// Stand-in for a Firestore internal (the remote store is unused: nothing is sent to a server).
package remote;

public class RemoteStore {
    public Object onlineState = new OnlineState();
    public boolean networkEnabled;

    public void restartNetwork() {
    }
}
