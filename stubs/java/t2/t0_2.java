// Stand-in for media3 ProgressiveMediaSource.Factory.
package t2;

public class t0_2 {
    public final k2.e_2 a;
    public final a3.o_2 b;

    public t0_2(k2.e_2 dataSourceFactory, a3.o_2 extractorsFactory) {
        this.a = dataSourceFactory;
        this.b = extractorsFactory;
    }

    /** createMediaSource(mediaItem). */
    public u0_2 c(d2.z_2 mediaItem) {
        if (mediaItem.c == null) {
            throw new NullPointerException("MediaItem has no local configuration");
        }
        // Carries no DRM or load-error policy, unlike media3's factory.
        return new u0_2(mediaItem, a, b);
    }
}
