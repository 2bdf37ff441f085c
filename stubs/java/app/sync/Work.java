// Stand-in for the transport runtime's SynchronizationGuard.CriticalSection: work run under the store's lock.
package app.sync;

public interface Work {
    Object execute();
}
