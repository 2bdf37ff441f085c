// Stand-in for AndroidX FragmentTransaction.Op: one command (1 add, 2 replace, 3 remove, 6 detach, 7 attach) on a fragment.
package app.fragment;

import fragments.HostFragment;

public final class Operation {
    public final int cmd;
    public final HostFragment fragment;
    /** For replace: the fragments it removed, put back when popped. */
    public final java.util.ArrayList<HostFragment> removed = new java.util.ArrayList<>();

    public Operation(int cmd, HostFragment fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
    }
}
