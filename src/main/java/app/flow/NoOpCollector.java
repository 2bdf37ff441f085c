/*
 * Shared FlowCollector that drops every value and returns Unit.INSTANCE at once, without ever
 * suspending.
 */
package app.flow;

import base.Unit;
import coroutines.Continuation;
import flowbase.FlowCollector;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override // flowbase.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
