/*
 * Closes a socket when its AsyncTimeout fires and builds the exception reported for that timeout.
 * Failures while closing are logged at WARNING rather than thrown, so the timeout callback itself
 * does not fail.
 */
package app.network2;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.url.AsyncTimeout;

public final class TimeoutSocketCloser extends AsyncTimeout {
    public final Socket socket;

    public TimeoutSocketCloser(Socket socket0) {
        this.socket = socket0;
    }

    @Override
    public final void timedOut() {
        try {
            this.socket.close();
        } catch (Exception e) {
            Logger logger = NetUtil.LOGGER;
            Level level = Level.WARNING;
            logger.log(level, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e) {
            // Only AssertionErrors that NetUtil.isAndroidAssertion accepts are logged; any other
            // one is rethrown.
            if (!NetUtil.isAndroidAssertion(e)) {
                throw e;
            }

            Logger logger = NetUtil.LOGGER;
            Level level = Level.WARNING;
            logger.log(level, "Failed to close timed out socket " + this.socket, e);
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        // The cause is attached only when non-null; otherwise the result is a bare
        // SocketTimeoutException with message "timeout".
        if (cause != null) {
            ioe.initCause(cause);
        }

        return ioe;
    }
}
