// Stand-in for a kotlinx.coroutines waiter: a suspended caller parked in a queue with its continuation.
package app.flow;

import coroutines.Continuation;

public class Waiter {
    public Continuation continuation;
}
