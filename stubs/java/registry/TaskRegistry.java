// Stand-in for a Play services registry of pending task completion sources.
package registry;

import java.util.HashSet;
import java.util.Set;

public final class TaskRegistry {
    public final Object lock = new Object();
    public final Set pendingTasks = new HashSet();
}
