// Stand-in for gRPC's Perfmark tracing hooks; tracing is off, so these record nothing.
package trace;

public final class TraceContext {
    public static void startTask() {
    }

    public static void linkIn() {
    }
}
