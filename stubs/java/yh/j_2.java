// Stand-in for Kotlin's lazy(initializer) entry point.
package yh;

public final class j_2 {
    private j_2() {
    }

    public static kotlin.Lazy<Object> p(kotlin.jvm.functions.Function0<?> initializer) {
        @SuppressWarnings("unchecked")
        kotlin.jvm.functions.Function0<Object> f = (kotlin.jvm.functions.Function0<Object>) initializer;
        return kotlin.LazyKt.lazy(f);
    }
}
