// Stand-in for a final player view state.
package viewstate;

public class FinalState extends ViewState {
    public FinalState() {
        super(Integer.MAX_VALUE);
    }
}
