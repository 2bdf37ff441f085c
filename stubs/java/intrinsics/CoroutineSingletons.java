// Stand-in for Kotlin's CoroutineSingletons: markers a suspending call returns instead of a value.
package intrinsics;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
