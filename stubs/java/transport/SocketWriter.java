// Stand-in for an OkHttp gRPC frame writer: the socket, its sink and the unflushed buffer.
package transport;

import java.net.Socket;

import buffers.Buffer;
import buffers.BufferSink;

public final class SocketWriter {
    public TransportHandler transport;
    public BufferSink sink;
    public final Buffer buffer = new Buffer();
    public Socket socket;
}
