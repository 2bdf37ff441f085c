// Stand-in for Firestore's client holder: creates the event manager on first use.
package clients;

import events.EventManager;

public final class CallContext {
    public Object client;

    public synchronized void ensureReady() {
        if (this.client == null) {
            this.client = new EventManager();
        }
    }
}
