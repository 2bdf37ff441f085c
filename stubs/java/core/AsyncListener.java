// Stand-in for Firestore's AsyncEventListener: hands snapshots to a listener on an executor until muted.
package core;

import java.util.concurrent.Executor;

import datastore.SnapshotForwarder;

public final class AsyncListener {
    public final Executor executor;
    public final SnapshotForwarder listener;
    private volatile boolean muted;

    public AsyncListener(Executor executor, SnapshotForwarder listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onEvent(ed.d0_2 snapshot, Exception error) {
        this.executor.execute(() -> {
            if (!this.muted) {
                this.listener.onEvent(snapshot, error);
            }
        });
    }

    public void mute() {
        this.muted = true;
    }
}
