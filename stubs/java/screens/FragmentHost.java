// Stand-in for a host that refreshes its fragment (called back from a posted task).
package screens;

public interface FragmentHost {
    void refresh();
}
