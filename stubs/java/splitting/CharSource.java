// Stand-in for a Guava CharMatcher that matches one character.
package splitting;

public final class CharSource {
    public final char match;

    public CharSource(char match) {
        this.match = match;
    }

    public boolean matches(char c) {
        return c == match;
    }
}
