/*
 * Suspension frame for SafeCollectorImpl.emit: result keeps the value it resumes with, and label
 * keeps the step.
 */
package app.flow;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SafeCollectorImpl owner;

    public CollectContinuation(SafeCollectorImpl safeCollectorImpl, Continuation continuation) {
        super(continuation);
        this.owner = safeCollectorImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label (Integer.MIN_VALUE), then re-enters owner.emit with a null
        // value and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
