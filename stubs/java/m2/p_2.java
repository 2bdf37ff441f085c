// Stand-in for media3's renderers-factory supplier given to the player builder.
package m2;

public class p_2 {
    public final Object a;
    public final int b;

    public p_2(Object factory, int kind) {
        this.a = factory;
        this.b = kind;
    }
}
