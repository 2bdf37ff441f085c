package scoring;

/**
 * A post's up votes, down votes (negative) and total score.
 */
public final class PostScore {
    public final int up;
    public final int down;
    public final int total;

    public PostScore(int up, int down, int total) {
        this.up = up;
        this.down = down;
        this.total = total;
    }
}
