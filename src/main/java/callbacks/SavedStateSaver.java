/*
 * Produces a Bundle of saved state, with the source chosen by kind. Kind 0 writes an activity
 * result registry's request codes, keys, launched keys and pending results. Kind 1 drives the host
 * through markState, sends ON_STOP and returns an empty Bundle, and kind 2 delegates to
 * Host.saveState. Any other kind first copies current flow values and provider output into a
 * StateHandle's values map, then turns that map into key-value pairs for XmlLog.toBundle.
 */
package callbacks;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import collections.Maps;
import stateflow.StateCell;
import flowbase.Nulls;
import fragments.Host;
import host.HostActivity;
import symbols.Symbol;
import lang.Pair;
import savedstate.StateProvider;
import state.StateHandle;
import util.XmlLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Activity・Fragment・ViewModel の
 * SavedState を保存する処理
 */
public final class SavedStateSaver implements StateProvider {
    public final int kind;
    public final Object owner;

    public SavedStateSaver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                Bundle outState = new Bundle();
                ResultRegistry registry = ((RewardCallback) this.owner).resultRegistry;

                // Request codes and keys are two lists built from the values and the keys of the
                // same keyToRequestCode map.
                outState.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS",
                        new ArrayList<Integer>(registry.keyToRequestCode.values()));
                outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS",
                        new ArrayList<String>(registry.keyToRequestCode.keySet()));
                outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS",
                        new ArrayList<String>(registry.launchedKeys));
                // The Bundle copy constructor copies the pending results' mappings into a new
                // Bundle stored under its own key.
                outState.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT",
                        new Bundle(registry.pendingResults));
                return outState;
            case 1:
                HostActivity controller = (HostActivity) this.owner;
                Host host;

                // getHost is fetched again on each pass and the loop repeats while markState
                // returns true; it runs at least once.
                do {
                    host = controller.getHost();
                    Lifecycle.State state = Lifecycle.State.DESTROYED;
                } while (HostActivity.markState(host));
                // ON_STOP is sent only after markState has returned false.
                controller.lifecycleRegistry.handleEvent(Lifecycle.Event.ON_STOP);

                return new Bundle();
            case 2:
                return ((Host) this.owner).saveState();
            default:
                StateHandle handle = ((StateHandle) this.owner);

                // Iterates over a copy of flows, writing each cell's current state into values
                // with put(value, key).
                for (Map.Entry entry : (Set<Map.Entry>) Maps.copyOf((LinkedHashMap) handle.flows).entrySet()) {
                    String str = (String) entry.getKey();
                    StateCell cell = (StateCell) entry.getValue();
                    Symbol nullSymbol = Nulls.NULL;
                    Object b = StateCell.STATE.get(cell);
                    // the flow's null marker is stored as a plain null
                    if (b == nullSymbol) {
                        b = null;
                    }
                    handle.put(b, str);
                }

                // Provider bundles are stored after the flow values, each under its provider's
                // key.
                for (Map.Entry entry : (Set<Map.Entry>) Maps.copyOf((LinkedHashMap) handle.providers).entrySet()) {
                    handle.put(((StateProvider) entry.getValue()).saveState(), (String) entry.getKey());
                }

                Map map = (Map) handle.values;

                Pair[] pairs;
                if (map.isEmpty()) {
                    // An empty values map skips building the list and passes a zero-length pair
                    // array.
                    pairs = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList(map.size());
                    for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
                        arrayList.add(new Pair((String) entry2.getKey(), entry2.getValue()));
                    }
                    pairs = (Pair[]) arrayList.toArray(new Pair[0]);
                }
                return XmlLog.toBundle(Arrays.copyOf(pairs, pairs.length));
        }
    }
}
