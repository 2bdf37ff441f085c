// Stand-in for kotlinx.coroutines ThreadLocalKey: the context key of a thread-local element, equal for the same ThreadLocal.
package eh;

public final class y_2 implements xf.g_2 {
    public final ThreadLocal threadLocal;

    public y_2(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof y_2 && ((y_2) other).threadLocal == threadLocal;
    }

    @Override
    public int hashCode() {
        return threadLocal.hashCode();
    }
}
