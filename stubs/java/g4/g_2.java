// Stand-in for media3's WebvttCueInfoBuilder: cue text and settings, built into a cue builder.
package g4;

public class g_2 {
    public CharSequence c;

    public f2.a_2 a() {
        f2.a_2 builder = new f2.a_2();
        builder.a = c;
        return builder;
    }
}
