// Stand-in for Kotlin's coroutine intrinsics: intercepted() returns the continuation itself, as no dispatcher interceptor wraps it here.
package u4;

public final class v_2 {
    private v_2() {
    }

    public static xf.c_2 A(xf.c_2 continuation) {
        return continuation;
    }
}
