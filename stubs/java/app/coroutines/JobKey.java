// Stand-in for kotlinx.coroutines Job.Key: the context key under which a coroutine's job is stored.
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class JobKey implements CoroutineContext.Key<CoroutineContext.Element> {
    public static final JobKey INSTANCE = new JobKey();

    private JobKey() {
    }
}
