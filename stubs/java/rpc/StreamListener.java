// Stand-in for gRPC's ClientCall.Listener.
package rpc;

public interface StreamListener {
    void onHeaders(Metadata headers);

    void onMessage(Object message);

    void onReady();
}
