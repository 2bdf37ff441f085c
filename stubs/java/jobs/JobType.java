// Stand-in for Firestore's AsyncQueue.TimerId: names the kind of a delayed job.
package jobs;

public enum JobType {
    INDEX_BACKFILL,
    GARBAGE_COLLECTION
}
