// Stand-in for gRPC's PerfMark tracer: tracing is off, so starting a task records nothing.
package tracing;

public final class Tracer {
    public static final Object impl = new Object();

    private Tracer() {
    }

    public static void startTask() {
    }
}
