// Stand-in for a kind-tagged pair of values b and c.
package ri;

public final class c_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public c_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }
}
