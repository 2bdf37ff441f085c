// Stand-in for a library session whose work runs on its executor.
package tasks;

import java.util.concurrent.Executor;

public class Session {
    public final Executor executor;

    public Session(Executor executor) {
        this.executor = executor;
    }
}
