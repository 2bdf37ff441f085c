// Stand-in for AndroidX FragmentActivity: an activity whose fragment host follows its lifecycle.
package host;

import android.os.Bundle;

import callbacks.RewardCallback;
import fragments.Host;

public class HostActivity extends RewardCallback {
    public final Host fragmentHost = new Host(this);

    /** Marks the host's state as saved; nothing is left to mark afterwards. */
    public static boolean markState(Host host) {
        // The real markState walks the fragments and reports whether any was moved; this stub only
        // sets the flag and always returns false.
        host.stateSaved = true;
        return false;
    }

    private final android.util.SparseArray<fragments.HostFragment> fragmentRequests = new android.util.SparseArray<>();
    private int nextFragmentRequest = 1;

    /** Starts an activity for a fragment; the result is routed back to that fragment. */
    public void startActivityFromFragment(fragments.HostFragment fragment, android.content.Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivity(intent);
            return;
        }
        int index = nextFragmentRequest++ & 0xff;
        fragmentRequests.put(index, fragment);
        // Upper bits of requestCode are masked off here, where FragmentActivity rejects them with
        // an IllegalArgumentException.
        startActivityForResult(intent, (index << 16) | (requestCode & 0xffff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        int index = requestCode >>> 16;
        fragments.HostFragment fragment = index != 0 ? fragmentRequests.get(index) : null;
        if (fragment != null) {
            fragmentRequests.remove(index);
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public Host getHost() {
        return fragmentHost;
    }

    public Host getSupportFragmentManager() {
        return fragmentHost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentHost.attach(getOnBackPressedDispatcher());
        fragmentHost.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentHost.dispatch(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentHost.dispatch(4);
    }

    @Override
    protected void onPause() {
        fragmentHost.dispatch(3);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentHost.dispatch(2);
        fragmentHost.stateSaved = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentHost.dispatch(0);
        super.onDestroy();
    }
}
