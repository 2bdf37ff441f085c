// Stand-in for the idle player view state.
package viewstate;

public final class IdleState extends ViewState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
        super(0);
    }
}
