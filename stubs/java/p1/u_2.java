// Stand-in for the emoji metadata of a matched span: c holds its state bits.
package p1;

public class u_2 {
    public int c;
}
