// Stand-in for gRPC's CallOptions.
package rpc;

public class DelayedTask {
}
