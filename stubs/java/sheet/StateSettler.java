// Stand-in for Material BottomSheetBehavior's settle runnable: settles the sheet towards its target state.
package sheet;

public class StateSettler {
    public Object behavior;
    public boolean posted;
    public int targetState;

    public void settle(int state) {
        targetState = state;
    }
}
