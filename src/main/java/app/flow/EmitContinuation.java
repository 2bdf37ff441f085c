/*
 * Suspension frame for SafeCollector.emit that holds a saved value, the resume result and the
 * state across a suspension.
 */
package app.flow;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public SafeCollector owner;
    public Object savedValue;
    public Object result;
    public int state;
    public final SafeCollector owner2;

    public EmitContinuation(SafeCollector safeCollector, Continuation continuation) {
        super(continuation);
        this.owner2 = safeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state, then calls owner2.emit again with a null value and this
        // frame.
        this.state |= Integer.MIN_VALUE;
        return this.owner2.emit(null, this);
    }
}
