// Stand-in for the datatransport work initializer factory wired up in AppPreferences.buildGraph.
package work;

import factory.Factory;

public final class DelayedTask implements Factory {
    public DelayedTask(Object executor, Object store, Object scheduler, Object guard) {
    }

    @Override
    public Object get() {
        return null;
    }
}
