// Stand-in for media3 MediaItem.LiveConfiguration.
package d2;

/**
 * Unlike media3, no playback speeds are kept.
 */
public class v_2 {
    public final long a;
    public final long b;
    public final long c;

    public v_2(u_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }
}
