// Stand-in for AndroidX Fragment: a piece of an activity's screen with its own view, moved through its states by the host.
package fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import host.HostActivity;

public class HostFragment {
    public static final class Saver {
        public void restore(Bundle state) {
        }
    }

    public static final class StateManager {
        public final Saver saver = new Saver();
    }

    public Host fragmentManager;
    public Host host;
    public HostActivity activity;
    public Bundle arguments;
    public Bundle savedState;
    public final StateManager stateManager = new StateManager();
    public View view;
    public ViewGroup container;
    public String tag;
    public int containerId;
    /** 0 none, 1 created, 2 view created, 3 started, 4 resumed. */
    public int state;
    public boolean removing;

    public HostFragment() {
    }

    /**
     * No check here; AndroidX throws IllegalStateException when the fragment is added and its
     * manager's state is saved.
     */
    public void setArguments(Bundle args) {
        this.arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    /** onAttach under its short name. */
    public void A(Context context) {
        onAttach(context);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Takes no saved-state Bundle and returns null; AndroidX's version also receives
     * savedInstanceState and inflates a content layout given to the constructor.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public HostActivity getActivity() {
        return activity;
    }

    public HostActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public HostActivity P() {
        return requireActivity();
    }

    public Context getContext() {
        return activity;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public Context Q() {
        return requireContext();
    }

    /** getContext. */
    public Context k() {
        return getContext();
    }

    /** getActivity. */
    public HostActivity h() {
        return getActivity();
    }

    /** startActivity. */
    public void X(android.content.Intent intent) {
        startActivity(intent);
    }

    /** requireContext under a short name. */
    public Context o() {
        return requireContext();
    }

    public Host getManager() {
        return fragmentManager;
    }

    public View getView() {
        return view;
    }

    public boolean isAdded() {
        return activity != null && !removing;
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public final String getString(int resId, Object... args) {
        return requireContext().getString(resId, args);
    }

    /** Starts an activity whose result comes back to this fragment's onActivityResult. */
    public void startActivityForResult(android.content.Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void startActivity(android.content.Intent intent) {
        requireActivity().startActivity(intent);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + (tag != null ? " " + tag : "") + "}";
    }
}
