// Stand-in for a gRPC client call's transport side: its executor, stream and method.
package app.tasks;

import java.io.InputStream;
import java.util.concurrent.Executor;

import rpc.Status;

public final class ClientTransport {
    public interface Stream {
        void cancel(Status status);
    }

    public interface Method {
        Object parse(InputStream in);
    }

    public final Executor executor;
    public final Stream stream;
    public final Method method;

    public ClientTransport(Executor executor, Stream stream, Method method) {
        this.executor = executor;
        this.stream = stream;
        this.method = method;
    }
}
