// Stand-in for Firestore's LRU garbage collection scheduler: the store, collector and scheduler of periodic collection.
package gc;

public class GarbageCollectTask {
    public Object store;
    public Object collector;
    public Object scheduler;
    public boolean done;
}
