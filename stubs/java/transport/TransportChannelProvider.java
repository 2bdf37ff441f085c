// Stand-in for the gRPC transport channel provider looked up reflectively by NetworkAwareProvider.
package transport;

import rpc.RpcChannelProvider;

public class TransportChannelProvider extends RpcChannelProvider {
    public TransportChannelProvider() {
    }
}
