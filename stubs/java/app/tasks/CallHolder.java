// Stand-in for a gRPC call holder whose listener is told when the call is ready.
package app.tasks;

public final class CallHolder {
    public Object listener;

    public CallHolder(Object listener) {
        this.listener = listener;
    }
}
