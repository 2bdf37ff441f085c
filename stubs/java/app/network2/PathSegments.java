// Stand-in for okio's path separators.
package app.network2;

import app.url.ParsedUrl;

/**
 * Holds slash and backslash separators.
 */
public final class PathSegments {
    public static final ParsedUrl DOT = new ParsedUrl("/");
    public static final ParsedUrl DOT_ENCODED = new ParsedUrl("\\");

    private PathSegments() {
    }
}
