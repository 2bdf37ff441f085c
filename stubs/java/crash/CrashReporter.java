// Stand-in for Crashlytics' uncaught-exception reporter: crash reporting is off here, so there is no session to write to.
package crash;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashReporter {
    public final Controller controller = new Controller();

    public static class Controller {
        public Handler handler;
        public final ReportWriter reportWriter = new ReportWriter();

        public String currentSessionId() {
            return null;
        }
    }

    public static class Handler {
        public final AtomicBoolean busy = new AtomicBoolean(false);
    }

    public static class ReportWriter {
        public void write(Throwable throwable, Thread thread, String type, Object metadata, boolean isFatal) {
        }
    }
}
