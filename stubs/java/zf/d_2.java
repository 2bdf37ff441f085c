// Stand-in for Kotlin's CoroutineStackFrame: a suspended frame that knows its caller frame.
package zf;

public interface d_2 {
    d_2 getCallerFrame();
}
