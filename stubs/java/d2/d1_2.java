// Stand-in for media3 VideoSize.
package d2;

/**
 * Holds only width and height, unlike media3's VideoSize, which also carries a pixel
 * width-to-height ratio.
 */
public class d1_2 {
    public static final d1_2 e = new d1_2(0, 0);
    public final int a;
    public final int b;

    public d1_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
