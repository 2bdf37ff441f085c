// Stand-in for OkHttp/Okio socket helpers used by TimeoutSocketCloser.
package app.network2;

import java.util.logging.Logger;

public final class NetUtil {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");

    public static boolean isAndroidAssertion(AssertionError e) {
        return e.getCause() != null;
    }
}
