// Stand-in for Firebase components' Deferred.DeferredHandler: told once the deferred value is provided.
package deferred;

public interface ResultListener {
    void onResult(Deferred deferred);
}
