// Stand-in for the Firestore client's event manager: adds a query listener to the local store.
package events;

import core.AsyncListener;
import core.ListenFlags;
import core.QueryListener;
import core.QuerySpec;

public final class EventManager {
    public QueryListener addListener(QuerySpec query, ListenFlags flags, AsyncListener listener) {
        return new QueryListener(query, flags, listener);
    }
}
