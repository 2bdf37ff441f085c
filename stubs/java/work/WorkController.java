// Stand-in for WorkManager's WorkManagerImpl: keeps the ids of work that was cancelled.
package work;

import java.util.LinkedHashSet;
import java.util.Set;

public class WorkController {
    public final Set<String> cancelledIds = new LinkedHashSet<>();
}
