// Stand-in for Firebase components' LazySet: queues deferred values until collection starts, then collects their values.
package providers;

import java.util.ArrayList;
import java.util.List;

public class ResultBuffer {
    public List results;
    public final List pending = new ArrayList();
}
