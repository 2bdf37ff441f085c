// Stand-in for media3's Assertions.
package g2;

public final class b_2 {
    private b_2() {
    }

    /** checkState(expression). */
    public static void j(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** checkArgument/checkState with a message. */
    public static void c(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
