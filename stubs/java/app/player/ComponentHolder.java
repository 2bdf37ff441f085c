// Stand-in for media3's component holder that gives a deferred event its player.
package app.player;

public class ComponentHolder {
    public final PlayerCore core;

    public ComponentHolder(PlayerCore core) {
        this.core = core;
    }
}
