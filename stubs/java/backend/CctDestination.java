// Stand-in for the datatransport CCT destination: its endpoint, API key and supported encodings.
package backend;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.settings.TransportDestination;
import transport.EncodingName;

public final class CctDestination implements TransportDestination {
    public static final Set supportedEncodings = Collections.unmodifiableSet(new HashSet(java.util.Arrays.asList(new EncodingName("proto"), new EncodingName("json"))));

    public final String endpoint;
    public final String apiKey;

    public CctDestination(String endpoint, String apiKey) {
        this.endpoint = endpoint;
        this.apiKey = apiKey;
    }
}
