// Stand-in for media3 MediaItem.ClippingConfiguration.Builder.
package a3;

public class u_2 {
    public long a = 0L;
    public long b = Long.MIN_VALUE;
}
