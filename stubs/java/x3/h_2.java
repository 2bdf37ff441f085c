// Stand-in for media3 SubtitleParser.Factory.
package x3;

public interface h_2 {
    j_2 b(app.media.MediaFormat format);

    boolean c(app.media.MediaFormat format);

    int f(app.media.MediaFormat format);
}
