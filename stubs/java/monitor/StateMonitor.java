// Stand-in for a connectivity monitor told when the active state changes.
package monitor;

public interface StateMonitor {
    boolean isActive();

    void onActiveChanged(boolean active);
}
