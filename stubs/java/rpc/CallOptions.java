// Stand-in for gRPC's Metadata.Key: a header name and its marshaller.
package rpc;

public final class CallOptions {
    public final String name;

    public CallOptions(String name, Object marshaller) {
        this.name = name;
    }
}
