// Stand-in for AndroidX FragmentManager: runs fragment transactions on the activity's containers, with a back stack.
package fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import activity.BackDispatcher;
import app.fragment.Operation;
import backpress.BackHandler;
import host.HostActivity;

public class Host {
    public final HostActivity activity;
    public final ArrayList<HostFragment> added = new ArrayList<>();
    public final ArrayList<HostFragment> active = new ArrayList<>();
    public ArrayList<FragmentOperation> backStack = new ArrayList<>();
    public final ArrayList<Object> pending = new ArrayList<>();
    public final BackHandler backCallback = new BackHandler(false) {
        @Override
        public void handleOnBackPressed() {
            execPendingActions(true);
            if (!popBackStackImmediate() && backDispatcher != null) {
                setEnabled(false);
                backDispatcher.onBackPressed();
            }
        }
    };
    public BackDispatcher backDispatcher;
    /** 0 none, 1 created, 2 views allowed, 3 started, 4 resumed. */
    public int hostState;
    public boolean stateSaved;
    private boolean executing;
    private Handler handler;
    private final Runnable execRunnable = () -> execPendingActions(true);

    public Host(HostActivity activity) {
        this.activity = activity;
    }

    public void attach(BackDispatcher dispatcher) {
        this.backDispatcher = dispatcher;
        dispatcher.addCallback(activity, backCallback);
    }

    /**
     * Queues the action and posts one run on the main looper; allowStateLoss is ignored, whereas
     * FragmentManager throws IllegalStateException when state is saved and loss is not allowed.
     */
    public void enqueue(Object action, boolean allowStateLoss) {
        pending.add(action);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(execRunnable);
        handler.post(execRunnable);
    }

    public boolean execPendingActions(boolean allowStateLoss) {
        // A nested call just returns false here; FragmentManager throws IllegalStateException when
        // it is already executing transactions.
        if (executing) {
            return false;
        }
        boolean didSomething = false;
        executing = true;
        try {
            while (!pending.isEmpty()) {
                Object action = pending.remove(0);
                didSomething = true;
                if (action instanceof FragmentOperation) {
                    run((FragmentOperation) action);
                } else if (action instanceof PopRequest) {
                    popTop();
                }
            }
        } finally {
            executing = false;
        }
        return didSomething;
    }

    public boolean executePending(boolean allowStateLoss) {
        return execPendingActions(allowStateLoss);
    }

    public boolean executePendingActions(boolean allowStateLoss) {
        return execPendingActions(allowStateLoss);
    }

    public boolean executePendingTransactions() {
        return execPendingActions(true);
    }

    /**
     * Does nothing; FragmentManager uses this to run postponed transactions at once.
     */
    public void forcePostponedTransactions() {
    }

    public void execSingleAction(FragmentOperation transaction, boolean allowStateLoss) {
        execPendingActions(allowStateLoss);
        run(transaction);
    }

    public boolean popBackStackImmediate() {
        execPendingActions(true);
        return popTop();
    }

    public void popBackStack() {
        enqueue(new PopRequest(this, -1, 0), false);
    }

    public HostFragment findFragmentByTag(String tag) {
        for (int i = active.size() - 1; i >= 0; i--) {
            HostFragment f = active.get(i);
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    public List<HostFragment> getFragments() {
        return new ArrayList<>(added);
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    /**
     * Only marks state saved and returns an empty Bundle; FragmentManager's saved state holds its
     * fragments and back stack.
     */
    public Bundle saveState() {
        stateSaved = true;
        return new Bundle();
    }

    public void dispatch(int state) {
        if (state >= 3) {
            stateSaved = false;
        }
        if (state >= 2) {
            execPendingActions(true);
        }
        hostState = state;
        for (HostFragment f : new ArrayList<>(added)) {
            moveToState(f, state);
        }
    }

    private void run(FragmentOperation t) {
        for (Operation op : t.ops) {
            HostFragment f = op.fragment;
            switch (op.cmd) {
                case 1:
                case 7:
                    addFragment(f);
                    break;
                case 2:
                    for (HostFragment old : new ArrayList<>(added)) {
                        if (old != f && old.containerId == f.containerId) {
                            removeFragment(old, t.addToBackStack);
                            op.removed.add(old);
                        }
                    }
                    addFragment(f);
                    break;
                case 3:
                case 6:
                    removeFragment(f, t.addToBackStack || op.cmd == 6);
                    break;
                // Hide (4), show (5) and other commands are ignored here; FragmentManager hides or
                // shows the fragment's view.
                default:
                    break;
            }
        }
        if (t.addToBackStack) {
            backStack.add(t);
        }
        backCallback.setEnabled(!backStack.isEmpty());
    }

    private boolean popTop() {
        if (backStack.isEmpty()) {
            return false;
        }
        FragmentOperation t = backStack.remove(backStack.size() - 1);
        for (int i = t.ops.size() - 1; i >= 0; i--) {
            Operation op = t.ops.get(i);
            switch (op.cmd) {
                case 1:
                case 7:
                    removeFragment(op.fragment, false);
                    break;
                case 2:
                    removeFragment(op.fragment, false);
                    for (HostFragment old : op.removed) {
                        addFragment(old);
                    }
                    op.removed.clear();
                    break;
                case 3:
                case 6:
                    addFragment(op.fragment);
                    break;
                default:
                    break;
            }
        }
        backCallback.setEnabled(!backStack.isEmpty());
        return true;
    }

    private void addFragment(HostFragment f) {
        if (!added.contains(f)) {
            added.add(f);
        }
        if (!active.contains(f)) {
            active.add(f);
        }
        f.removing = false;
        moveToState(f, hostState);
    }

    private void removeFragment(HostFragment f, boolean keep) {
        added.remove(f);
        f.removing = true;
        moveToState(f, keep ? 1 : 0);
        if (!keep) {
            active.remove(f);
        }
    }

    /**
     * Steps through levels 0 to 4 with no animations or transitions; unlike FragmentManager, no
     * view state is restored and onActivityCreated is never called.
     */
    public void moveToState(HostFragment f, int target) {
        if (f.state < 1 && target >= 1) {
            f.fragmentManager = this;
            f.host = this;
            f.activity = activity;
            f.A(activity);
            f.onCreate(f.savedState);
            f.state = 1;
        }
        if (f.state < 2 && target >= 2) {
            ViewGroup container = f.containerId != 0 ? (ViewGroup) activity.findViewById(f.containerId) : null;
            f.container = container;
            View view = f.onCreateView(LayoutInflater.from(activity), container);
            f.view = view;
            if (view != null) {
                if (container != null) {
                    container.addView(view);
                }
                f.onViewCreated(view, f.savedState);
            }
            f.state = 2;
        }
        if (f.state < 3 && target >= 3) {
            f.onStart();
            f.state = 3;
        }
        if (f.state < 4 && target >= 4) {
            f.onResume();
            f.state = 4;
        }
        if (f.state > 3 && target <= 3) {
            f.onPause();
            f.state = 3;
        }
        if (f.state > 2 && target <= 2) {
            f.onStop();
            f.state = 2;
        }
        if (f.state > 1 && target <= 1) {
            f.onDestroyView();
            if (f.view != null && f.container != null) {
                f.container.removeView(f.view);
            }
            f.view = null;
            f.state = 1;
        }
        if (f.state > 0 && target <= 0) {
            f.onDestroy();
            f.onDetach();
            f.activity = null;
            f.fragmentManager = null;
            f.host = null;
            f.state = 0;
        }
    }
}
