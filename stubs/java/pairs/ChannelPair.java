// Stand-in for gRPC's subchannel/transport pair: the registry that owns a transport and the transport itself.
package pairs;

public final class ChannelPair {
    public final Object registry;
    public final Object subchannel;

    public ChannelPair(Object registry, Object subchannel) {
        this.registry = registry;
        this.subchannel = subchannel;
    }
}
