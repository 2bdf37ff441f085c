// Stand-in for androidx concurrent's ResolvableFuture as a callable's result: keeps the value or the exception, once.
package common;

import futures.ResultFuture;

public class CallableFuture implements ResultFuture {
    public Object value;
    public Throwable error;
    public boolean done;

    @Override
    public synchronized boolean set(Object value) {
        if (done) return false;
        this.value = value;
        done = true;
        return true;
    }

    @Override
    public synchronized boolean setException(Throwable throwable) {
        if (done) return false;
        this.error = throwable;
        done = true;
        return true;
    }
}
