// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): a local store startup step (kind 0 index manager, 1 mutation queue).
package local;

public final class StoreTask implements Runnable {
    public final int kind;

    public StoreTask(LocalStore store, int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
