// Stand-in for the gRPC transport channel builder: builds the channel that NetworkAwareProvider wraps.
package transport;

import rpc.ManagedRpcChannel;
import rpc.RpcChannelBuilder;

public abstract class TransportChannelBuilder extends RpcChannelBuilder {
    public abstract ManagedRpcChannel build();
}
