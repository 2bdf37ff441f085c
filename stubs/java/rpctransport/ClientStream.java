// Stand-in for a gRPC internal (no channel is opened: the app talks to no gRPC server): a client stream.
package rpctransport;

import rpc.StreamUtils;

public class ClientStream {
    public StreamUtils method = new StreamUtils();
    public boolean useGet;
    public StreamState state = new StreamState();
}
