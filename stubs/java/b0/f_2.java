// Stand-in for compiler-generated helpers: equality and position of int-valued enums, and a two-piece string builder.
package b0;

public final class f_2 {
    private f_2() {
    }

    public static boolean a(int value, int other) {
        return value == other;
    }

    public static StringBuilder b(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static int c(Object value) {
        if (value instanceof Enum) {
            return ((Enum) value).ordinal();
        }
        return ((Integer) value) - 1;
    }
}
