// Stand-in for the datatransport event scheduler held by TransportRuntime.
package scheduling;

public interface EventScheduler {
}
