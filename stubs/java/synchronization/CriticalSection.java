// Stand-in for the datatransport SynchronizationGuard.CriticalSection.
package synchronization;

public interface CriticalSection {
    Object execute();
}
