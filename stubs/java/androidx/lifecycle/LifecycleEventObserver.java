// Stand-in for AndroidX LifecycleEventObserver: told of every lifecycle event.
package androidx.lifecycle;

public interface LifecycleEventObserver extends y_2 {
    void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event);
}
