// Stand-in for Kotlin's Result helpers: the failure carried by a result value, or null.
package tf;

public final class l_2 {
    private l_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof Throwable ? (Throwable) result : null;
    }
}
