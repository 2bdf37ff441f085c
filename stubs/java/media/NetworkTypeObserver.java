// Stand-in for media3 NetworkTypeObserver: the current network type.
package media;

import java.util.concurrent.Executor;

public class NetworkTypeObserver {
    public final Executor executor = Runnable::run;
    public int networkType;

    public void updateNetworkType(int type) {
        networkType = type;
    }

    public int currentType() {
        return networkType;
    }
}
