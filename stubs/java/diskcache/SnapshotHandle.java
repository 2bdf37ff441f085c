// Stand-in for a disk cache snapshot handle.
package diskcache;

public class SnapshotHandle {
    public final Object snapshot;

    public SnapshotHandle(Object snapshot) {
        this.snapshot = snapshot;
    }
}
