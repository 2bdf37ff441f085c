// Stand-in for media3 MediaItem.ClippingProperties.
package d2;

/**
 * Keeps two longs only; media3's ClippingProperties also keeps boolean flags.
 */
public class t_2 {
    public final long a;
    public final long b;

    public t_2(a3.u_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
