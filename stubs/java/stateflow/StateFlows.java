// Stand-in for kotlinx.coroutines MutableStateFlow(): creates a state cell holding the initial value.
package stateflow;

public final class StateFlows {
    private StateFlows() {
    }

    public static StateCell create(Object initial) {
        return new StateCell(initial);
    }
}
