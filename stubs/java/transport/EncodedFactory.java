// Stand-in for the datatransport TransportFactory interface.
package transport;

import wiring.ComponentBundle;

public interface EncodedFactory {
    ComponentBundle create(String name, EncodingName encoding, BillingCallback transformer);
}
