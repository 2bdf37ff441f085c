/*
 * A broadcast receiver that turns repeated change broadcasts into edge events by remembering the
 * last state it saw in connected. For a NetworkAwareWrapper target, it resets the delegate's
 * backoff on each down-to-up transition. For a StateMonitor target, it calls onActiveChanged only
 * when the monitor's active flag differs from the remembered one.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import monitor.StateMonitor;

public final class NetworkReceiver extends BroadcastReceiver {

    public final Object target;

    public final int kind;

    /**
     * Starts false, so the first broadcast that finds a connected network or an active monitor
     * already counts as a transition.
     */
    public boolean connected;

    public NetworkReceiver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.connected = false;
    }

    // Kind 0 watches connectivity for a NetworkAwareWrapper; any other kind reports to a StateMonitor.
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0 -> {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                // A null result means there is no active network, which is treated as
                // disconnected.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                boolean previousState = this.connected;
                this.connected = networkInfo != null && networkInfo.isConnected();

                // Only the rising edge resets backoff. For example, false then true resets once,
                // while repeated true broadcasts do nothing.
                if (this.connected && !previousState) {
                    ((NetworkAwareWrapper) this.target).delegate.resetBackoff();
                }
            }
            default -> {
                StateMonitor wrapper = (StateMonitor) this.target;

                boolean newState = wrapper.isActive();

                if (wrapper.isActive() && !this.connected) {
                    wrapper.onActiveChanged(true);
                } else if (!newState && this.connected) {
                    wrapper.onActiveChanged(false);
                }

                // Example: with connected false and isActive true, it fires onActiveChanged(true)
                // and stores true. A later false fires onActiveChanged(false).
                this.connected = newState;
            }
        }
    }
}
