// Stand-in for the holder of the bandwidth meter state.
package player;

public class PlayerHolder {
    public final PlayerState state;

    public PlayerHolder(PlayerState state) {
        this.state = state;
    }
}
