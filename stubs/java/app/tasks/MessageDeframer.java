// Stand-in for gRPC's message deframer: hands out the queued message frames one at a time.
package app.tasks;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class MessageDeframer {
    public final ArrayDeque<InputStream> frames = new ArrayDeque<>();

    public synchronized InputStream next() {
        return frames.poll();
    }
}
