// Stand-in for media3 SubtitleParser.
package x3;

public interface j_2 {
    void e(byte[] data, int offset, int length, i_2 outputOptions, g2.h_2<a_2> output);

    d_2 b(int offset, byte[] data, int length);

    void reset();
}
