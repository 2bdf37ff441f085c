// Stand-in for gRPC Android's default network callback: resets the channel's backoff when a network becomes available.
package connectivity;

import android.net.ConnectivityManager;
import android.net.Network;

import app.network.NetworkAwareWrapper;

public final class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {
    public final Object target;
    public final int kind;

    public NetworkCallbackHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        ((NetworkAwareWrapper) target).delegate.resetBackoff();
    }
}
