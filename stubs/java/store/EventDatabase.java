// Stand-in for the datatransport event store's database, closed when the service graph closes.
package store;

import java.io.Closeable;

public class EventDatabase implements Closeable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
