// Stand-in for the ads SDK's pending result: a future value of a signal request.
package futures;

public interface PendingResult {
}
