// Stand-in for Firebase components' OptionalProvider: holds a deferred value once provided and the listener waiting for it.
package providers;

import deferred.Deferred;
import deferred.ResultListener;

public class Provider {
    public static final Deferred UNSET = () -> null;

    public volatile Deferred value = UNSET;
    public ResultListener listener;

    public Provider(ResultListener listener) {
        this.listener = listener;
    }
}
