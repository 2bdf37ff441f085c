// Stand-in for AndroidX SpecialEffectsController.Operation: a fragment and the state its view ends in.
package fragment;

import fragments.HostFragment;

public class Operation {
    public final HostFragment fragment;
    public final int finalState;

    public Operation(HostFragment fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }
}
