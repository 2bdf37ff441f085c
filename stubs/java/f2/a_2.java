// Stand-in for media3 Cue.Builder (a: text, b: bitmap).
package f2;

public class a_2 {
    public CharSequence a;
    public Object b;

    /** build(). */
    public b_2 a() {
        return new b_2(a);
    }
}
