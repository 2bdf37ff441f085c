/*
 * Creates transport bundles for the encodings it was built with, passing along the fixed
 * destination context and the TransportRuntime. Any request for another encoding throws.
 */
package app.settings;

import java.util.Set;

import transport.BillingCallback;
import transport.EncodedFactory;
import transport.EncodingName;

import wiring.ComponentBundle;

public final class EncodedTransportFactory implements EncodedFactory {

    public final Set encodings;
    public final TagsSettingsFragment transportContext;
    public final TransportRuntime runtime;

    public EncodedTransportFactory(Set set, TagsSettingsFragment transportContext, TransportRuntime transportRuntime) {
        encodings = set;
        this.transportContext = transportContext;
        runtime = transportRuntime;
    }

    /**
     * Checks the requested encoding against the set before building the bundle, and the exception
     * message lists the supported encodings.
     */
    @Override
    public final ComponentBundle create(String str, EncodingName fromEncoding, BillingCallback byteTransformer) {
        Set supportedEncodings = encodings;
        if (supportedEncodings.contains(fromEncoding)) {
            return new ComponentBundle(transportContext, str, fromEncoding, byteTransformer, runtime, 12);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", fromEncoding, supportedEncodings));
    }
}
