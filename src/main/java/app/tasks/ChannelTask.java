/*
 * Applies one transport lifecycle event to the SubchannelRegistry held by a ChannelPair. Kind 0
 * handles the pair's subchannel becoming ready: it promotes the subchannel to active, or shuts it
 * down when the registry is already shutting down. Any other kind handles termination: it removes
 * the subchannel and schedules the registry's final shutdown once none remain.
 */
package app.tasks;

import follow.FollowSync;
import pairs.ChannelPair;
import rpc.ConnectivityState;

public final class ChannelTask implements Runnable {

    public final int kind;
    public final ChannelPair owner;

    public ChannelTask(ChannelPair owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // pendingReconnect is cleared in every kind-0 case; if the subchannel is no longer the
            // pending transport and no shutdown status is set, nothing else happens.
            case 0:
                ((SubchannelRegistry) this.owner.registry).pendingReconnect = null;
                if (((SubchannelRegistry) this.owner.registry).shutdownStatus != null) {
                    FollowSync.checkState(
                            "Unexpected non-null activeTransport",
                            ((SubchannelRegistry) this.owner.registry).activeTransport == null);
                    // The registry is shutting down, so the new transport is shut down too.
                    ((Subchannel) this.owner.subchannel).shutdown(((SubchannelRegistry) this.owner.registry).shutdownStatus);

                } else if (((SubchannelRegistry) this.owner.registry).pendingTransport == (Subchannel) this.owner.subchannel) {
                    ((SubchannelRegistry) this.owner.registry).activeTransport = (Subchannel) this.owner.subchannel;
                    ((SubchannelRegistry) this.owner.registry).pendingTransport = null;
                    SubchannelRegistry.gotoState((SubchannelRegistry) this.owner.registry, ConnectivityState.READY);
                }
                break;
            default:
                ((SubchannelRegistry) this.owner.registry).transports.remove((Subchannel) this.owner.subchannel);
                // Only the last transport to end after the registry reached SHUTDOWN schedules
                // ShutdownTask kind 2 on the sync context.
                if ((((SubchannelRegistry) this.owner.registry).stateInfo.state == ConnectivityState.SHUTDOWN)
                        && (((SubchannelRegistry) this.owner.registry).transports.isEmpty())) {

                    ((SubchannelRegistry) this.owner.registry).syncContext.execute(
                            new ShutdownTask((SubchannelRegistry) this.owner.registry, 2));
                }
                break;
        }
    }
}
