// Stand-in for the emoji processor's glyph callback: handles each matched span and returns the collected result.
package p1;

public interface n_2 {
    Object a();

    boolean c(CharSequence text, int start, int end, u_2 metadata);
}
