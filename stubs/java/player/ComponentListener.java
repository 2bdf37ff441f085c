// Stand-in for ExoPlayerImpl's component listener: the player it reports to.
package player;

public class ComponentListener {
    public final app.player.PlayerCore player;

    public ComponentListener(app.player.PlayerCore player) {
        this.player = player;
    }
}
