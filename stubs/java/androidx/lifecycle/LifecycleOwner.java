// Stand-in for AndroidX LifecycleOwner: an object with a lifecycle.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
