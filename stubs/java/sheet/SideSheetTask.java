// Stand-in for Material SideSheetBehavior's settle runnable: settles the sheet towards its target state.
package sheet;

public class SideSheetTask {
    public Object sheet;
    public boolean scheduled;
    public int targetState;

    public void settle(int state) {
        targetState = state;
    }
}
