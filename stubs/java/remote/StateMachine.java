// Stand-in for a Firestore internal (the remote store is unused: nothing is sent to a server): a stream's state.
package remote;

import rpc.Status;

public class StateMachine {
    public State state = State.Initial;

    public boolean isStarted() {
        return this.state == State.Starting || this.state == State.Open || this.state == State.Healthy;
    }

    public void close(State finalState, Status status) {
        this.state = finalState;
    }
}
