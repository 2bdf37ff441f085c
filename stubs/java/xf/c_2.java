// Stand-in for Kotlin's Continuation: resumed with the result of a suspended call.
package xf;

public interface c_2 {
    void resumeWith(Object result);
}
