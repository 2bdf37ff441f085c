// Stand-in for an in-progress player view state.
package viewstate;

public class ProgressState extends ViewState {
    public ProgressState(int level) {
        super(level);
    }
}
