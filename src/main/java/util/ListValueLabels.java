package util;

/**
 * Helpers for enum values stored as ints counted from 1 (file type, list choice, vote result,
 * online state): the 0-based position of a value, and value equality.
 */
public final class ListValueLabels {
    private ListValueLabels() {
    }

    public static int toIndex(int value) {
        return value - 1;
    }

    public static int typeIndex(int value) {
        return value - 1;
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static boolean matches(int value, int other) {
        return value == other;
    }

    public static boolean same(int value, int other) {
        return value == other;
    }
}
