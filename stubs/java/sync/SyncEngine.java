// Stand-in for Firestore's SyncEngine: the signed-in user, the local and remote stores and the pending-write waiters.
package sync;

import java.util.HashMap;

import auth.User;
import local.LocalStore;
import remote.RemoteStore;

public class SyncEngine {
    public User currentUser = User.UNAUTHENTICATED;
    public final HashMap pendingWriteCallbacks = new HashMap();
    public LocalStore localStore = new LocalStore();
    public RemoteStore remoteStore = new RemoteStore();

    public void emitChanges(Object documents, Object remoteEvent) {
    }
}
