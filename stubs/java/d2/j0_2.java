// Stand-in for media3 PlaybackParameters: speed and pitch.
package d2;

public class j0_2 {
    public static final j0_2 d = new j0_2(1f, 1f);
    public final float a;
    public final float b;

    public j0_2(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
    }
}
