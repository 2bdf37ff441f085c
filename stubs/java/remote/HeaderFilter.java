// Stand-in for a Firestore internal (the remote store is unused: nothing is sent to a server): response headers worth logging.
package remote;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HeaderFilter {
    public static final Set<String> loggedHeaders = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace")));

    private HeaderFilter() {
    }
}
