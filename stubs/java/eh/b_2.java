// Stand-in for kotlinx.coroutines DispatchedContinuation helpers: resumes a continuation with a result.
package eh;

public final class b_2 {
    private b_2() {
    }

    public static void h(Object result, xf.c_2 continuation) {
        continuation.resumeWith(result);
    }
}
