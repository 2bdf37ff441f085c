// Stand-in for gRPC's subchannel termination task, queued when the last transport of a shut-down registry goes.
package app.tasks;

public final class ShutdownTask implements Runnable {
    public final SubchannelRegistry registry;
    public final int kind;

    public ShutdownTask(SubchannelRegistry registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public void run() {
        registry.activeTransport = null;
        registry.pendingTransport = null;
    }
}
