// Stand-in for AndroidX Lifecycle.State (short name): the states of a lifecycle.
package androidx.lifecycle;

public enum p_2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
