// Stand-in for AndroidX LifecycleObserver: marker for objects registered on a lifecycle.
package androidx.lifecycle;

public interface y_2 {
}
