// Stand-in for a connectivity state machine's states.
package states;

public enum State {
    Initial,
    Connecting,
    Ready,
    Failed
}
