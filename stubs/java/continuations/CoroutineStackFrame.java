// Stand-in for Kotlin's CoroutineStackFrame: a suspended frame that knows its caller frame.
package continuations;

public interface CoroutineStackFrame {
    CoroutineStackFrame getCallerFrame();
}
