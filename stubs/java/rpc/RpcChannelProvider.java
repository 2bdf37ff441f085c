// Stand-in for gRPC's ManagedChannelProvider.
package rpc;

public abstract class RpcChannelProvider {
}
