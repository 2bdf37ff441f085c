// Stand-in for ExoPlayer's bandwidth meter network listener: the meter it updates and the observer it reads.
package network;

import java.lang.ref.WeakReference;

public class NetworkTask {
    public final WeakReference playerRef;
    public final NetworkMonitor monitor;

    public NetworkTask(Object player, NetworkMonitor monitor) {
        this.playerRef = new WeakReference(player);
        this.monitor = monitor;
    }
}
