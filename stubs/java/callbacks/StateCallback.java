// Stand-in for gRPC's channel state-change callback passed to notifyOnStateChange.
package callbacks;

public interface StateCallback {
}
