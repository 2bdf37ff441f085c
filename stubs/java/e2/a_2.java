// Stand-in for Glide's DrawableCrossFadeFactory: fade-in duration of a loaded image.
package e2;

public class a_2 {
    public final int a;
    public final int b;

    public a_2(int durationMillis, int unused) {
        this.a = durationMillis;
        this.b = unused;
    }
}
