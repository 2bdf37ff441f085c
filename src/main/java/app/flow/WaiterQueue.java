/*
 * Abstract store of Waiter entries: tryAddWaiter reports with a boolean whether the waiter was
 * added, and takeWaiters returns an array of continuations for a given waiter.
 */
package app.flow;

import coroutines.Continuation;

public abstract class WaiterQueue {
    public abstract boolean tryAddWaiter(Waiter waiter);

    public abstract Continuation[] takeWaiters(Waiter waiter);
}
