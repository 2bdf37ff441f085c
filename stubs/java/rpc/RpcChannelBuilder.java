// Stand-in for gRPC's ManagedChannelBuilder.
package rpc;

public abstract class RpcChannelBuilder {
    public abstract ManagedRpcChannel build();
}
