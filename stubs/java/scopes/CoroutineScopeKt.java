// Stand-in for kotlinx.coroutines coroutineScope(): runs the block in a child scope of the caller and returns its result.
package scopes;

import coroutines.Continuation;
import functions.Function2;

public final class CoroutineScopeKt {
    private CoroutineScopeKt() {
    }

    public static Object coroutineScope(Function2 block, Continuation continuation) {
        return block.invoke(continuation.getContext(), continuation);
    }
}
