// Stand-in for media3 ExoPlayer.Builder (p/q: seek increments in ms, w: built).
package m2;

import android.content.Context;

public class q_2 {
    public final Context a;
    public final p_2 b;
    public final c_2 c;
    public long p = 15000L;
    public long q = 5000L;
    public boolean w;

    public q_2(Context context, p_2 renderersFactory, c_2 mediaSourceFactory) {
        this.a = context;
        this.b = renderersFactory;
        this.c = mediaSourceFactory;
    }
}
