// Stand-in for gRPC's internal subchannel: its transports, connectivity state and shutdown status.
package app.tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import rpc.ConnectivityState;
import rpc.Status;

public class SubchannelRegistry {
    public static final class StateInfo {
        public ConnectivityState state;
    }

    public Object pendingReconnect;
    public Status shutdownStatus;
    public Subchannel activeTransport;
    public Subchannel pendingTransport;
    public final Set<Subchannel> transports = new HashSet<>();
    public final StateInfo stateInfo = new StateInfo();
    public Executor syncContext;

    public static void gotoState(SubchannelRegistry registry, ConnectivityState state) {
        // Only stores the state; gRPC also notifies the state-change callback.
        registry.stateInfo.state = state;
    }
}
