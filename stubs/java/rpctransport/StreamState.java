// Stand-in for a gRPC internal (no channel is opened: the app talks to no gRPC server): a client stream's transport state.
package rpctransport;

import rpc.Headers;

public class StreamState {
    public final Object lock = new Object();

    public static void onStreamReady(StreamState state, Headers headers, String path) {
    }
}
