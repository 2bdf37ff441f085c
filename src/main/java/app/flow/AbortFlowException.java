/*
 * CancellationException that marks a flow collection as aborted because no more elements are
 * needed, keeping the collector that stopped it as owner.
 */
package app.flow;

import flowbase.FlowCollector;
import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    /**
     * Marked transient, so the collector is left out if the exception is serialized.
     */
    public final transient Object owner;

    public AbortFlowException(FlowCollector flowCollector) {
        super("Flow was aborted, no more elements needed");
        this.owner = flowCollector;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
