// Stand-in for a library sync component that can be switched off.
package sync;

public class SyncController {
    public volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
