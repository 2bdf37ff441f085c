// Stand-in for a library component refreshed from a posted runnable.
package tasks;

public class RefreshTask {
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
