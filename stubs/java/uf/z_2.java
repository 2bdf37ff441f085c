// Stand-in for Kotlin's map helpers: the hash-map capacity that holds the expected number of entries.
package uf;

public final class z_2 {
    private z_2() {
    }

    public static int E(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
