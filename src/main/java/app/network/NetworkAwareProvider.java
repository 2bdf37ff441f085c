/*
 * Wraps a transport channel builder so each channel it builds comes back inside a
 * NetworkAwareWrapper. Configuration calls reach the transport builder through delegate(). build()
 * builds the transport channel first, then wraps it together with whatever context is set at that
 * moment.
 */
package app.network;

import android.content.Context;

import java.lang.reflect.Constructor;

import rpc.DelegatingChannelBuilder;
import rpc.ManagedRpcChannel;
import rpc.RpcChannelBuilder;
import rpc.RpcChannelProvider;

import transport.TransportChannelBuilder;
import transport.TransportChannelProvider;

public final class NetworkAwareProvider extends DelegatingChannelBuilder {

    public final TransportChannelBuilder source;

    /**
     * The constructor does not set this, so it must be assigned before build(). A null context
     * makes the wrapper skip connectivity monitoring entirely.
     */
    public Context context;

    static {
        // Checks that the transport provider can be instantiated; failures are ignored.
        try {
            RpcChannelProvider provider;
            Constructor ctor;
            Class providerClass = TransportChannelProvider.class.asSubclass(RpcChannelProvider.class);
            ctor = providerClass.getConstructor();
            provider = (RpcChannelProvider) ctor.newInstance();

        } catch (Exception ex) {
        }
    }

    public NetworkAwareProvider(TransportChannelBuilder source) {
        this.source = source;
    }

    @Override
    public RpcChannelBuilder delegate() {
        return source;
    }

    @Override
    public ManagedRpcChannel build() {
        return new NetworkAwareWrapper(source.build(), context);
    }
}
