// Stand-in for kotlinx.serialization's JsonNull: the JSON null value.
package ph;

public final class z_2 extends i_2 {
    public static final z_2 b = new z_2();

    private z_2() {
    }

    @Override
    public String toString() {
        return "null";
    }
}
