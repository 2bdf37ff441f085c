// Stand-in for Kotlin's String.endsWith(suffix, ignoreCase).
package app.text;

public final class Strings {
    private Strings() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.endsWith(suffix);
        }
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
