// Stand-in for an ExoPlayerImpl component that refers back to the player.
package exoplayer;

public class PlayerComponent {
    public final app.player.PlayerCore player;

    public PlayerComponent(app.player.PlayerCore player) {
        this.player = player;
    }
}
