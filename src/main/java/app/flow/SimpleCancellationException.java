/*
 * CancellationException that carries only a message; fillInStackTrace sets an empty trace and
 * returns this, so no stack walk happens on creation.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class SimpleCancellationException extends CancellationException {
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public SimpleCancellationException(String str) {
        super(str);
    }
}
