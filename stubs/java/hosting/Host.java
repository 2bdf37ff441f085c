// Stand-in for AndroidX FragmentManager as its lifecycle-callback dispatcher sees it: host state, parent fragment, flags.
package hosting;

public class Host {
    public static class State {
        public host.HostActivity activity;
    }

    public final State state = new State();
    /** Parent fragment, if any. */
    public HostFragment inlineMode;
    public final HostFlags flags = new HostFlags();
}
