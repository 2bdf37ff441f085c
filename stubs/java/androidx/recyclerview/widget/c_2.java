// Stand-in for a gRPC keep-alive limit holder: b the current count, c its owner.
package androidx.recyclerview.widget;

public final class c_2 {
    public long b;
    public Object c;

    public c_2(long count, Object owner) {
        this.b = count;
        this.c = owner;
    }
}
