// Stand-in for the datatransport uploader factory wired up in AppPreferences.buildGraph.
package upload;

import factory.Factory;

public final class DeliveryTask implements Factory {
    public final int kind;

    public DeliveryTask(Object context, Object store1, Object store2, Object scheduler, Object executor, Object clock1, Object clock2, int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
