// Stand-in for gRPC Android's unregister actions: kind 9 drops a network callback, kind 10 a broadcast receiver.
package tasks;

import android.content.BroadcastReceiver;
import android.net.ConnectivityManager;

import app.network.NetworkAwareWrapper;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object item;

    public IndexedRunnable(int kind, Object owner, Object item, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        NetworkAwareWrapper wrapper = (NetworkAwareWrapper) owner;
        if (kind == 9) {
            wrapper.connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) item);
        } else {
            wrapper.context.unregisterReceiver((BroadcastReceiver) item);
        }
    }
}
