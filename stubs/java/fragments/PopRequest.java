// Stand-in for AndroidX FragmentManager's pop-back-stack action: pops the top entry (id -1) of its host.
package fragments;

public final class PopRequest {
    public final Host host;
    public final int id;
    public final int flags;

    public PopRequest(Host host, int id, int flags) {
        this.host = host;
        this.id = id;
        this.flags = flags;
    }
}
