// Stand-in for the coroutine completion handler that settles a completer from a Deferred.
package futures;

import concurrent.Completer;

public final class CompletionHandler {
    public final int kind;
    public final Completer completer;
    public final Object source;

    public CompletionHandler(int kind, Completer completer, Object source) {
        this.kind = kind;
        this.completer = completer;
        this.source = source;
    }

    public void invoke(Throwable cause) {
        if (cause == null) {
            completer.set(null);
        } else {
            completer.setException(cause);
        }
    }
}
