// Stand-in for media3 MediaItem.LiveConfiguration.Builder.
package d2;

/**
 * Has no setters or build(), unlike media3's builder.
 */
public class u_2 {
    public long a = -9223372036854775807L;
    public long b = -9223372036854775807L;
    public long c = -9223372036854775807L;
    public float d = -3.4028235E38f;
    public float e = -3.4028235E38f;
}
