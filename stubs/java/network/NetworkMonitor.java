// Stand-in for ExoPlayer's NetworkTypeObserver: reports the current network type (0 unknown).
package network;

public class NetworkMonitor {
    public int networkType;

    public int currentType() {
        return networkType;
    }
}
