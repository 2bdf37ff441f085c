// Stand-in for okio's ByteString as used by path handling: the text of a path.
package app.url;

public class ParsedUrl {
    public static final ParsedUrl EMPTY = new ParsedUrl("");
    public final String text;

    public ParsedUrl(String text) {
        this.text = text;
    }

    /** Last index of needle in path, or -1. */
    public static int indexOf(ParsedUrl path, ParsedUrl needle) {
        return path.text.lastIndexOf(needle.text);
    }

    public static ParsedUrl substring(ParsedUrl path, int begin, int unused, int flags) {
        return new ParsedUrl(path.text.substring(begin));
    }

    public int size() {
        return text.length();
    }

    public String lastSegment() {
        return text.substring(text.lastIndexOf('/') + 1);
    }
}
