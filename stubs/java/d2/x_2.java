// Stand-in for media3 MediaItem.RequestMetadata.
package d2;

public class x_2 {
    /** EMPTY. */
    public static final x_2 a = new x_2();
}
