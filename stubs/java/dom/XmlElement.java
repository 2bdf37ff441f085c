// Stand-in for the jsoup-style HTML element: tag, attributes, child elements and text, with a small tolerant HTML parser.
package dom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class XmlElement {
    private static final Set<String> VOID = new HashSet<>(Arrays.asList(
            "area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr"));
    private static final Set<String> RAW = new HashSet<>(Arrays.asList("script", "style"));

    public String tag;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public XmlElement parent;
    /** Child nodes: XmlElement or String (text). */
    protected final List<Object> nodes = new ArrayList<>();

    public XmlElement(String tag) {
        this.tag = tag;
    }

    public List<Object> childNodes() {
        return nodes;
    }

    public List<XmlElement> children() {
        List<XmlElement> out = new ArrayList<>();
        for (Object n : childNodes()) {
            if (n instanceof XmlElement) {
                out.add((XmlElement) n);
            }
        }
        return out;
    }

    public String attr(String name) {
        String v = attributes.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    public boolean hasClass(String name) {
        for (String c : attr("class").trim().split("\\s+")) {
            if (c.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** The element's text with whitespace collapsed, like a browser's rendered text. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        appendText(this, sb);
        return sb.toString().replaceAll("\\s+", " ").trim();
    }

    public String text() {
        return getText();
    }

    private static void appendText(XmlElement e, StringBuilder sb) {
        for (Object n : e.childNodes()) {
            if (n instanceof XmlElement) {
                XmlElement c = (XmlElement) n;
                if (!RAW.contains(c.tag)) {
                    if ("br".equals(c.tag)) {
                        sb.append(' ');
                    }
                    appendText(c, sb);
                }
            } else {
                sb.append(' ').append((String) n).append(' ');
            }
        }
    }

    void add(Object node) {
        if (node instanceof XmlElement) {
            ((XmlElement) node).parent = this;
        }
        nodes.add(node);
    }

    /** Parses HTML into the children of root. */
    public static void parseInto(XmlElement root, String html) {
        XmlElement cur = root;
        int i = 0;
        int n = html.length();
        while (i < n) {
            int lt = html.indexOf('<', i);
            if (lt < 0) {
                addText(cur, html.substring(i));
                break;
            }
            if (lt > i) {
                addText(cur, html.substring(i, lt));
            }
            if (html.startsWith("<!--", lt)) {
                int end = html.indexOf("-->", lt + 4);
                i = end < 0 ? n : end + 3;
                continue;
            }
            if (lt + 1 < n && (html.charAt(lt + 1) == '!' || html.charAt(lt + 1) == '?')) {
                int end = html.indexOf('>', lt);
                i = end < 0 ? n : end + 1;
                continue;
            }
            int gt = findTagEnd(html, lt + 1);
            if (gt < 0) {
                addText(cur, html.substring(lt));
                break;
            }
            String inner = html.substring(lt + 1, gt);
            i = gt + 1;
            if (inner.startsWith("/")) {
                String name = inner.substring(1).trim().toLowerCase(Locale.ROOT);
                for (XmlElement e = cur; e != null && e != root; e = e.parent) {
                    if (e.tag.equals(name)) {
                        cur = e.parent;
                        break;
                    }
                }
                continue;
            }
            boolean selfClose = inner.endsWith("/");
            if (selfClose) {
                inner = inner.substring(0, inner.length() - 1);
            }
            int sp = 0;
            while (sp < inner.length() && !Character.isWhitespace(inner.charAt(sp))) {
                sp++;
            }
            String name = inner.substring(0, sp).toLowerCase(Locale.ROOT);
            if (name.isEmpty()) {
                addText(cur, "<" + inner + ">");
                continue;
            }
            XmlElement el = new XmlElement(name);
            parseAttributes(el, inner.substring(sp));
            cur.add(el);
            if (RAW.contains(name)) {
                int end = html.toLowerCase(Locale.ROOT).indexOf("</" + name, i);
                if (end < 0) {
                    end = n;
                }
                el.add(html.substring(i, end));
                int close = html.indexOf('>', end);
                i = close < 0 ? n : close + 1;
            } else if (!selfClose && !VOID.contains(name)) {
                // Each element that is neither void nor self-closed stays open until its own end
                // tag, so "<p>a<p>b" puts the second p inside the first, and the root gets no
                // html, head or body wrappers; jsoup's HTML tree builder closes the open p, making
                // the two siblings, and always adds those wrappers.
                cur = el;
            }
        }
    }

    private static int findTagEnd(String s, int from) {
        char quote = 0;
        for (int j = from; j < s.length(); j++) {
            char c = s.charAt(j);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '>') {
                return j;
            }
        }
        return -1;
    }

    private static void parseAttributes(XmlElement el, String s) {
        int j = 0;
        int n = s.length();
        while (j < n) {
            while (j < n && Character.isWhitespace(s.charAt(j))) {
                j++;
            }
            int start = j;
            while (j < n && !Character.isWhitespace(s.charAt(j)) && s.charAt(j) != '=') {
                j++;
            }
            if (start == j) {
                j++;
                continue;
            }
            String key = s.substring(start, j).toLowerCase(Locale.ROOT);
            while (j < n && Character.isWhitespace(s.charAt(j))) {
                j++;
            }
            String value = "";
            if (j < n && s.charAt(j) == '=') {
                j++;
                while (j < n && Character.isWhitespace(s.charAt(j))) {
                    j++;
                }
                if (j < n && (s.charAt(j) == '"' || s.charAt(j) == '\'')) {
                    char q = s.charAt(j);
                    int end = s.indexOf(q, j + 1);
                    if (end < 0) {
                        end = n;
                    }
                    value = s.substring(j + 1, end);
                    j = end + 1;
                } else {
                    int vs = j;
                    while (j < n && !Character.isWhitespace(s.charAt(j))) {
                        j++;
                    }
                    value = s.substring(vs, j);
                }
            }
            // A repeated attribute name overwrites the earlier value, so the last one wins; jsoup
            // keeps the first and drops the later duplicates.
            el.attributes.put(key, unescape(value));
        }
    }

    private static void addText(XmlElement cur, String text) {
        if (!text.isEmpty()) {
            cur.add(unescape(text));
        }
    }

    static String unescape(String s) {
        if (s.indexOf('&') < 0) {
            return s;
        }
        // Only these seven references are decoded, so any other named or numeric entity stays as
        // written, unlike jsoup, which decodes all HTML entities.
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&hellip;", "\u2026").replace("&amp;", "&");
    }
}
