// Stand-in for kotlinx.coroutines ScopeCoroutine: the job of a coroutineScope block, transparent to flow invariants.
package app.scope;

import app.coroutines.JobSupport;

public class ScopeCoroutine extends JobSupport {
}
