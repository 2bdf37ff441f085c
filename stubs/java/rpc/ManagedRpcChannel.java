// Stand-in for gRPC's ManagedChannel (no channel is ever opened).
package rpc;

import callbacks.StateCallback;

public abstract class ManagedRpcChannel {
    public void resetBackoff() {
    }

    public RpcCall newCall(StreamUtils method, DelayedTask options) {
        return null;
    }

    public void notifyOnStateChange(ConnectivityState state, StateCallback callback) {
    }

    /**
     * Always IDLE here; gRPC's default getState throws UnsupportedOperationException.
     */
    public ConnectivityState getState() {
        return ConnectivityState.IDLE;
    }

    public ManagedRpcChannel shutdownNow() {
        return this;
    }
}
