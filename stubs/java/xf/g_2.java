// Stand-in for Kotlin's CoroutineContext.Key: identifies one element of a context.
package xf;

public interface g_2 {
}
