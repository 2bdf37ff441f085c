// Stand-in for a gRPC client call: forwards readiness and events to its listener unless cancelled.
package app.tasks;

import rpc.StreamListener;

public final class StreamCall {
    public boolean cancelled;
    public StreamListener listener;

    public StreamCall(StreamListener listener) {
        this.listener = listener;
    }

    public void handle(Object event) {
        if (!cancelled) {
            listener.onMessage(event);
        }
    }
}
