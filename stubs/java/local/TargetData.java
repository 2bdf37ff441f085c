// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): a listened target and its versions.
package local;

public class TargetData {
    public final Object target;
    public final int targetId;
    public final long sequenceNumber;
    public final Object purpose;
    public final Object snapshotVersion;
    public final Object resumeToken;
    public final Integer expectedCount;

    public TargetData(Object target, int targetId, long sequenceNumber, Object purpose, Object snapshotVersion,
            Object lastLimboFreeSnapshotVersion, Object resumeToken, Integer expectedCount) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.resumeToken = resumeToken;
        this.expectedCount = expectedCount;
    }
}
