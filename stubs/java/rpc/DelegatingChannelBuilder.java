// Stand-in for gRPC's ForwardingChannelBuilder: builds through its delegate.
package rpc;

public abstract class DelegatingChannelBuilder extends RpcChannelBuilder {
    public abstract RpcChannelBuilder delegate();

    @Override
    public ManagedRpcChannel build() {
        return delegate().build();
    }
}
