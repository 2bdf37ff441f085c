// Stand-in for ExoPlayer's PlaybackInfoUpdate: acknowledged operations (b), discontinuity flag (d) and reason (e), playback info (f).
package androidx.recyclerview.widget;

public final class x_2 {
    public int b;
    public boolean d;
    public int e;
    public Object f;

    public x_2() {
    }

    public x_2(Object playbackInfo) {
        this.f = playbackInfo;
    }
}
