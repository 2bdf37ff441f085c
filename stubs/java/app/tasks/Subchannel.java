// Stand-in for a gRPC subchannel transport that can be shut down with a status.
package app.tasks;

import rpc.Status;

public class Subchannel {
    public Status shutdownStatus;

    public void shutdown(Status status) {
        this.shutdownStatus = status;
    }
}
