// Stand-in for media3 ParserException: malformed media data.
package d2;

import java.io.IOException;

public class h0_2 extends IOException {
    public h0_2(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
    }

    /** createForMalformedContainer(cause, message). */
    public static h0_2 a(Throwable cause, String message) {
        return new h0_2(message, cause, true, 1);
    }
}
