// Stand-in for an OkHttp gRPC client transport: its writer task, stream limit and error handling.
package transport;

import java.util.concurrent.Executor;

public class TransportHandler {
    public Executor executor;
    public Runnable writerTask;
    public final Object lock = new Object();
    public int streamLimit;

    public void startPendingStreams() {
    }

    public void onException(Throwable t) {
    }
}
