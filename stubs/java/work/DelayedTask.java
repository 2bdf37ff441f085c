// Stand-in for the datatransport work initializer factory wired up in AppPreferences.buildGraph.
package work;

import factory.Factory;

public final class DelayedTask implements Factory {
    public final Object[] inputs;

    public DelayedTask(Object executor, Object store, Object scheduler, Object guard) {
        this.inputs = new Object[] {executor, store, scheduler, guard};
    }

    @Override
    public Object get() {
        return null;
    }
}
