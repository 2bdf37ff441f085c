/*
 * Forwards each overridden channel operation to a wrapped channel while listening for device
 * connectivity changes. The constructor registers a listener once, and only when a context is
 * given. Calls, state queries, state notifications and backoff resets pass straight through to the
 * delegate. shutdownNow() runs the stored unregister action at most once, under the lock, before
 * shutting the delegate down.
 */
package app.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import callbacks.StateCallback;

import connectivity.NetworkCallbackHandler;

import rpc.ConnectivityState;
import rpc.DelayedTask;
import rpc.ManagedRpcChannel;
import rpc.RpcCall;
import rpc.StreamUtils;

import tasks.IndexedRunnable;

public final class NetworkAwareWrapper extends ManagedRpcChannel {

    public final Context context;

    public final ConnectivityManager connectivityManager;

    public final ManagedRpcChannel delegate;

    /**
     * Guards unregisterCallback so that two concurrent shutdowns run the unregister action only
     * once between them.
     */
    public final Object lock = new Object();

    /**
     * Undoes whichever registration registerCallback made. It stays null when nothing was
     * registered and is reset to null once it has run.
     */
    public Runnable unregisterCallback;

    public NetworkAwareWrapper(ManagedRpcChannel delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
        // Without a context nothing is registered, so the manager stays null and shutdownNow has
        // nothing to undo.
        if (context != null) {
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A SecurityException from registration is swallowed. That leaves unregisterCallback
            // null and the channel usable, just without connectivity monitoring.
            try {
                this.registerCallback();
                return;
            } catch (SecurityException ignored) {}
        } else {
            this.connectivityManager = null;
        }
    }

    @Override
    public void resetBackoff() {
        delegate.resetBackoff();
    }

    @Override
    public RpcCall newCall(StreamUtils methodDescriptor, DelayedTask callOptions) {
        return this.delegate.newCall(methodDescriptor, callOptions);
    }

    @Override
    public void notifyOnStateChange(ConnectivityState newState, StateCallback sink) {
        this.delegate.notifyOnStateChange(newState, sink);
    }

    @Override
    public ConnectivityState getState() {
        return delegate.getState();
    }

    @Override
    public ManagedRpcChannel shutdownNow() {
        synchronized (lock) {
            if (unregisterCallback != null) {
                unregisterCallback.run();
                // Cleared so a later shutdownNow does not run the same unregister action a second
                // time.
                unregisterCallback = null;
            }
        }

        // This runs outside the lock, after the listener has already been unregistered.
        return delegate.shutdownNow();
    }

    public void registerCallback() {
        // API 24 and later, with a manager present, use a NetworkCallbackHandler. Older devices,
        // or a null manager, fall back to a broadcast receiver for the connectivity-change action.
        if (Build.VERSION.SDK_INT >= 24 && this.connectivityManager != null) {
            NetworkCallbackHandler networkCallback = new NetworkCallbackHandler(this, 1);
            com.google.android.material.timepicker.a_2.o(connectivityManager, networkCallback);
            this.unregisterCallback = new IndexedRunnable(9, this, networkCallback, false);
        } else {
            // Kind 0 makes the receiver reset the delegate's backoff whenever connectivity goes
            // from down to up.
            NetworkReceiver networkReceiver = new NetworkReceiver(this, 0);
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            this.context.registerReceiver(networkReceiver, intentFilter);
            this.unregisterCallback = new IndexedRunnable(10, this, networkReceiver, false);
        }
    }


}
