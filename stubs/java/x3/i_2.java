// Stand-in for media3 SubtitleParser.OutputOptions.
package x3;

public class i_2 {
    public static final i_2 a = new i_2(-9223372036854775807L, false);
    public final long b;
    public final boolean c;

    public i_2(long startTimeUs, boolean outputAllCues) {
        this.b = startTimeUs;
        this.c = outputAllCues;
    }
}
