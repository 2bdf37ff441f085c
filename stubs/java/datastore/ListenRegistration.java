// Stand-in for Firestore's ListenerRegistration: removing it mutes and unregisters the listener.
package datastore;

import core.AsyncListener;
import core.QueryListener;

public final class ListenRegistration {
    public final AsyncListener listener;
    public final QueryListener queryListener;
    public final int kind;

    /**
     * The eventManager argument is ignored and not kept.
     */
    public ListenRegistration(AsyncListener listener, Object eventManager, QueryListener queryListener, int kind) {
        this.listener = listener;
        this.queryListener = queryListener;
        this.kind = kind;
    }

    public void remove() {
        this.listener.mute();
        this.queryListener.remove();
    }
}
