// Stand-in for the empty player view state.
package viewstate;

public class EmptyState extends ViewState {
    public EmptyState() {
        super(0);
    }
}
