// Stand-in for a three-value holder.
package a8;

public class b_2 {
    public final Object b;
    public final Object c;
    public final Object d;

    public b_2(Object b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
