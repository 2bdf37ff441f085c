// Stand-in for Kotlin's CoroutineContext: the set of elements a coroutine runs with.
package xf;

public interface h_2 {
}
