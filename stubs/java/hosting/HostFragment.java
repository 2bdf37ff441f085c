// Stand-in for AndroidX Fragment as its lifecycle-callback dispatcher sees it: the fragment's own manager.
package hosting;

public class HostFragment {
    public final Host hostComponent = new Host();

    public Host getHostComponent() {
        return hostComponent;
    }
}
