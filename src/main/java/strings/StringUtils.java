/*
 * Static helpers around StringBuilder: concat joins strings in argument order with no separator,
 * appendAll adds them to an existing builder, and surroundBuilder starts a builder as prefix,
 * number, suffix.
 */
package strings;

/**
 * String building helpers: joining pieces, and the shared builders the URL and message code use.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // A null part is appended as the text null, as StringBuilder does.
            sb.append(part);
        }
        return sb.toString();
    }

    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }

    public static StringBuilder surroundBuilder(int value, String prefix, String suffix) {
        // For value 7 with prefix "(" and suffix ")" the builder holds "(7)", and the caller can
        // keep appending to it.
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static String toText(StringBuilder sb) {
        return sb.toString();
    }
}
