// Stand-in for media3 MediaMetadata.
package d2;

public class c0_2 {
    /** EMPTY. */
    public static final c0_2 B = new c0_2(null);
    public final CharSequence a;

    public c0_2(CharSequence title) {
        this.a = title;
    }
}
