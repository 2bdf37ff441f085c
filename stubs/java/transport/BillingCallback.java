// Stand-in for the datatransport payload transformer passed to a transport factory.
package transport;

public interface BillingCallback {
}
