// Stand-in for jsoup's Element: an HTML element node whose tag carries its name and format flags (4: block).
package ai;

public class p_2 extends w_2 {
    public static class Tag {
        public final String name;
        public int d;

        public Tag(String name, int flags) {
            this.name = name;
            this.d = flags;
        }
    }

    public final Tag d;

    public p_2(Tag tag) {
        this.d = tag;
    }

    public boolean t(String name) {
        return d.name.equals(name);
    }

    public static void K(StringBuilder builder, d0_2 text) {
        String value = text.text;
        if (d0_2.L(builder) && value.startsWith(" ")) {
            value = value.substring(1);
        }
        builder.append(value.replaceAll("\\s+", " "));
    }
}
