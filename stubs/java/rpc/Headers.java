// Stand-in for a gRPC internal (no channel is opened: the app talks to no gRPC server): request headers of a stream.
package rpc;

public class Headers {
}
