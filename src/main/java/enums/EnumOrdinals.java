package enums;

/**
 * Ordinal of a vote outcome: outcomes are numbered from 1, ordinals from 0.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
