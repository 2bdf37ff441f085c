// Stand-in for a player registered with a video surface.
package app.player;

public class PlayerEntry {
    public final PlayerCore player;

    public PlayerEntry(PlayerCore player) {
        this.player = player;
    }
}
