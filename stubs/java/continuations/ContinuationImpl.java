// Stand-in for Kotlin's ContinuationImpl: a suspend function's frame, resumed by running invokeSuspend and passing its result on to the caller's continuation.
package continuations;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import intrinsics.CoroutineSingletons;

public abstract class ContinuationImpl implements Continuation, CoroutineStackFrame {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable t) {
            // A thrown exception is passed on as a plain value, unlike Kotlin, which wraps it as a
            // failure.
            outcome = t;
        }
        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED && completion != null) {
            completion.resumeWith(outcome);
        }
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        return completion instanceof CoroutineStackFrame ? (CoroutineStackFrame) completion : null;
    }
}
