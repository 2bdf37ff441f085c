/*
 * Stateless string helpers built on StringBuilder or + concatenation. Each one places its parts in
 * argument order; for example, surround(3, "[", "]") gives "[3]".
 */
package messages;

public final class MessageUtil {
    private MessageUtil() {
    }

    public static String concat(String... parts) {
        final StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A null part is appended as the text "null".
            builder.append(part);
        }
        return builder.toString();
    }

    public static String join(String... parts) {
        return concat(parts);
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String prepend(int value, String prefix) {
        return prefix + value;
    }

    /**
     * Returns the builder's entire text, including anything it held before, and leaves the parts
     * appended in the caller's builder.
     */
    public static String append(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder wrapTerm(String term) {
        return new StringBuilder().append(term);
    }

    /**
     * Order is first, firstLabel, second, secondLabel: appendInfo(1, 2, "a", "b", sb) adds "1a2b".
     */
    public static void appendInfo(Object first, Object second, String firstLabel, String secondLabel, StringBuilder builder) {
        builder.append(first).append(firstLabel).append(second).append(secondLabel);
    }
}
