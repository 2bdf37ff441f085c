// Stand-in for Kotlin's Unit: the single value returned by blocks that return nothing.
package tf;

public final class y_2 {
    public static final y_2 a = new y_2();

    private y_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
