// Stand-in for AndroidX FragmentTransaction / BackStackRecord: a list of fragment operations committed to a host.
package fragments;

import java.util.ArrayList;

import app.fragment.Operation;

public class FragmentOperation {
    public final Host manager;
    public final ArrayList<Operation> ops = new ArrayList<>();
    public boolean addToBackStack;
    public boolean allowAddToBackStack = true;
    public String backStackName;
    public boolean committed;

    public FragmentOperation(Host manager) {
        this.manager = manager;
    }

    public void addOp(Operation op) {
        ops.add(op);
    }

    /** doAddOp: puts the fragment in a container (0 for none) under a tag. */
    public void addOp(int containerId, HostFragment fragment, String tag, int cmd) {
        if (tag != null) {
            fragment.tag = tag;
        }
        if (containerId != 0) {
            fragment.containerId = containerId;
        }
        addOp(new Operation(cmd, fragment));
    }

    public FragmentOperation add(int containerId, HostFragment fragment, String tag) {
        addOp(containerId, fragment, tag, 1);
        return this;
    }

    public FragmentOperation replace(int containerId, HostFragment fragment) {
        addOp(containerId, fragment, null, 2);
        return this;
    }

    /** Commits; the host runs it on its next pending-actions pass. */
    public int commit(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.enqueue(this, allowStateLoss);
        return 0;
    }

    public int commit() {
        return commit(false);
    }

    public void commitNow() {
        committed = true;
        manager.execSingleAction(this, false);
    }
}
