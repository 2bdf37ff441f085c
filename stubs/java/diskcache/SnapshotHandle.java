// Stand-in for a disk cache snapshot handle.
package diskcache;

public class SnapshotHandle {
    public SnapshotHandle(Object snapshot) {
    }
}
