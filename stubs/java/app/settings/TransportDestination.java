// Stand-in for the datatransport Destination interface.
package app.settings;

public interface TransportDestination {
}
