// Stand-in for a connectivity state machine: resets to Initial when asked.
package states;

public class StateMachine {
    public State state = State.Initial;
    public Object status;
    public boolean resetPending;

    public boolean needsReset() {
        return resetPending;
    }

    public void moveTo(State newState, Object newStatus) {
        state = newState;
        status = newStatus;
        resetPending = false;
    }
}
