// Stand-in for kotlinx.coroutines StateFlowImpl: a state cell whose value collectors receive.
package ch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import stateflow.StateCell;

public class z0_2 extends StateCell {
    public static final AtomicReferenceFieldUpdater<StateCell, Object> f = StateCell.STATE;

    public z0_2(Object initial) {
        super(initial);
    }

    public boolean h(Object expect, Object update) {
        return compareAndSet(expect, update);
    }

    public Object collect(dh.j_2 collector) {
        return collector.emit(getValue());
    }
}
