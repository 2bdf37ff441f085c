// Stand-in for the jsoup-style argument check: a selector name must not be empty.
package http;

public final class XmlLog {
    private XmlLog() {
    }

    public static void log(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }
}
