// Stand-in for Kotlin collection and context helpers: combines a context element with a context, and finishes a built list.
package hb;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    public static xf.h_2 C(xf.f_2 element, xf.h_2 context) {
        if (context instanceof coroutines.EmptyCoroutineContext) {
            return element;
        }
        return context;
    }

    public static List g(List builder) {
        return builder;
    }
}
