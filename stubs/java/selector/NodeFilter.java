// Stand-in for the jsoup-style element evaluator: matches elements by tag (kind 0), id (1), class (2) or attribute (other kinds).
package selector;

import dom.XmlElement;

public class NodeFilter {
    public final String name;
    public final int kind;

    public NodeFilter(String name, int kind, boolean flag) {
        this.name = name;
        this.kind = kind;
    }

    public boolean matches(XmlElement root, XmlElement element) {
        switch (kind) {
            case 0:
                return element.tag.equalsIgnoreCase(name);
            case 1:
                return element.attr("id").equals(name);
            case 2:
                return element.hasClass(name);
            default:
                return element.attributes.containsKey(name.toLowerCase());
        }
    }
}
