// Stand-in for the animated image loader's default request options (e: the transition factory).
package r6;

public class c_2 {
    public final Object a, b, c, d, e, f, g, h, i, j, k, l, m, n, o;

    public c_2() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public c_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j,
               Object k, Object l, Object m, Object n, Object o) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
