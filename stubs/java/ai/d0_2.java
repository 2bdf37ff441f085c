// Stand-in for jsoup's TextNode: a run of text in a parsed HTML tree.
package ai;

public class d0_2 extends w_2 {
    public final String text;

    public d0_2(String text) {
        this.text = text;
    }

    public static boolean L(StringBuilder builder) {
        return builder.length() != 0 && builder.charAt(builder.length() - 1) == ' ';
    }
}
