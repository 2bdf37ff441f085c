// Stand-in for kotlinx.coroutines StateFlowImpl: one atomically updated value (null stored as the NULL symbol).
package stateflow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class StateCell {
    public static final AtomicReferenceFieldUpdater<StateCell, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(StateCell.class, Object.class, "_state");

    private volatile Object _state;

    public StateCell(Object initial) {
        this._state = initial == null ? flowbase.Nulls.NULL : initial;
    }

    public boolean compareAndSet(Object expect, Object update) {
        // Compares by identity; StateFlow's compareAndSet compares with equals and also wakes
        // collectors.
        return STATE.compareAndSet(this, expect == null ? flowbase.Nulls.NULL : expect, update == null ? flowbase.Nulls.NULL : update);
    }

    public Object getValue() {
        Object value = _state;
        return value == flowbase.Nulls.NULL ? null : value;
    }
}
