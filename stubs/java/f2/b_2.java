// Stand-in for media3 Cue: one subtitle cue.
package f2;

public class b_2 {
    public final CharSequence a;

    public b_2(CharSequence text) {
        this.a = text;
    }
}
