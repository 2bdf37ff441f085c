// Stand-in for kotlinx.coroutines flow NULL symbol: what state cells store in place of null.
package flowbase;

import symbols.Symbol;

public final class Nulls {
    public static final Symbol NULL = new Symbol("NULL");

    private Nulls() {
    }
}
