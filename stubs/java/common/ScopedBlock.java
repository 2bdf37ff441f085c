// Stand-in for the producer block of a kotlinx.coroutines channel flow: run in a scope with the downstream collector.
package common;

import coroutines.Continuation;

public interface ScopedBlock {
    Object invoke(Object scope, Object collector, Continuation continuation);
}
