// Stand-in for a player view state with its level.
package viewstate;

public abstract class ViewState {
    public final int level;

    protected ViewState(int level) {
        this.level = level;
    }
}
