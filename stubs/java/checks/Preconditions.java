// Stand-in for Guava's Preconditions: fails when a state check is false.
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
