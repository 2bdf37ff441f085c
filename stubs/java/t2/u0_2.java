// Stand-in for media3 ProgressiveMediaSource: the media item and the factories to load it.
package t2;

public class u0_2 {
    public final d2.z_2 a;
    public final k2.e_2 b;
    public final a3.o_2 c;

    public u0_2(d2.z_2 mediaItem, k2.e_2 dataSourceFactory, a3.o_2 extractorsFactory) {
        this.a = mediaItem;
        this.b = dataSourceFactory;
        this.c = extractorsFactory;
    }
}
