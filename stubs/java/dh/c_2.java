// Stand-in for kotlinx.coroutines flow's NULL symbol holder: b is what state flows store for null.
package dh;

public final class c_2 {
    public static final symbols.Symbol b = flowbase.Nulls.NULL;

    private c_2() {
    }
}
