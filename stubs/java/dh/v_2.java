// Stand-in for a library-data mapping block: turns one JSON entry into a value.
package dh;

public final class v_2 implements hg.l_2 {
    public final int kind;

    public v_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object entry) {
        return entry;
    }
}
