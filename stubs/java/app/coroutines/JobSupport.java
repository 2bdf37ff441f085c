// Stand-in for kotlinx.coroutines JobSupport: a job holding the handle to its parent.
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JobSupport implements Job {
    public static final AtomicReferenceFieldUpdater<JobSupport, Object> parentHandleUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "_parentHandle");

    private volatile Object _parentHandle;
}
