// Stand-in for media3 MediaItem: id, clipping, local configuration (the Uri), live configuration, metadata.
package d2;

/**
 * Compares by identity, while media3's MediaItem overrides equals and hashCode to compare its
 * fields.
 */
public class z_2 {
    public static final int g = 0;
    public final String a;
    public final t_2 b;
    public final w_2 c;
    public final v_2 d;
    public final c0_2 e;
    public final x_2 f;

    public z_2(String mediaId, t_2 clipping, w_2 localConfiguration, v_2 liveConfiguration, c0_2 mediaMetadata, x_2 requestMetadata) {
        this.a = mediaId;
        this.b = clipping;
        this.c = localConfiguration;
        this.d = liveConfiguration;
        this.e = mediaMetadata;
        this.f = requestMetadata;
    }

    @Override
    public String toString() {
        return "MediaItem{" + (c == null ? a : String.valueOf(c.a)) + "}";
    }
}
