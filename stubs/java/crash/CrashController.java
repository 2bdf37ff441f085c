// Stand-in for Crashlytics' controller: keeps flags it is given; crash reporting is off, so there are never pending reports to send.
package crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CrashController {
    public static class SessionReporter {
        public Task sendReports(Object settings, Executor executor) {
            return Tasks.forResult(null);
        }
    }

    public static class Worker {
        public final Executor executor = Executors.newSingleThreadExecutor();
    }

    public final HashMap flags = new HashMap();
    public final SessionReporter sessionReporter = new SessionReporter();
    public final Worker worker = new Worker();

    public void setFlag(String name, boolean value) {
        flags.put(name, value);
    }

    public static Task flushPendingReports(CrashController controller) {
        return Tasks.forResult(null);
    }
}
