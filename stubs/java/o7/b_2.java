// Stand-in for Glide's DrawableTransitionOptions: the cross-fade applied when a loaded image is shown.
package o7;

public class b_2 {
    /** The cross-fade factory (`factory` is the same setting under its other name). */
    public e2.a_2 a;
    public e2.a_2 factory;

    /** Fade duration in ms, 0 for none. */
    public int duration() {
        e2.a_2 f = a != null ? a : factory;
        return f == null ? 0 : f.a;
    }
}
