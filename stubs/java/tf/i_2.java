// Stand-in for Kotlin's NotImplementedError: thrown by code paths that are not implemented.
package tf;

public class i_2 extends Error {
    public i_2(int kind) {
        super("An operation is not implemented.");
    }
}
