// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): LRU garbage collector.
package local;

public class GarbageCollector {
    public static final long interval = 300000L;
}
