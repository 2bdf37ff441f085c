/*
 * format() runs toHtml() and then Android's HTML parser. toHtml escapes the input first, so only
 * the tags its replacements insert are read as markup. Links are rewritten after escaping, which
 * is why LINK matches &quot; rather than a literal quote.
 */
package formatting;

import android.text.Html;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the site's comment markup (DText) into styled text: [b], [i], [u], [s], [spoiler],
 * "text":url links, [[wiki]] links and line breaks.
 */
public final class TextFormatter {
    private static final String SITE = "https://e621.net";
    /**
     * Input "site":/posts/1 is escaped to &quot;site&quot;:/posts/1 and becomes a link whose href
     * is SITE followed by /posts/1, showing the text site.
     */
    private static final Pattern LINK = Pattern.compile("&quot;(.+?)&quot;:((?:https?://|/)[^\\s<]+)");
    private static final Pattern WIKI = Pattern.compile("\\[\\[(.+?)]]");
    private static TextFormatter instance;

    public static synchronized TextFormatter getInstance() {
        if (instance == null)
            instance = new TextFormatter();
        return instance;
    }

    public final CharSequence format(String text) {
        return Html.fromHtml(toHtml(text), Html.FROM_HTML_MODE_LEGACY);
    }

    public final String toHtml(String text) {
        String html = TextUtils.htmlEncode(text == null ? "" : text);
        html = html.replaceAll("(?i)\\[(/?)(b|i|u|s)]", "<$1$2>")
                .replaceAll("(?i)\\[/?spoiler]", "");
        Matcher m = LINK.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String url = m.group(2).startsWith("/") ? SITE + m.group(2) : m.group(2);
            // quoteReplacement keeps any $ or \ in a URL from being read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement("<a href=\"" + url + "\">" + m.group(1) + "</a>"));
        }
        m.appendTail(sb);
        m = WIKI.matcher(sb.toString());
        sb = new StringBuffer();
        while (m.find()) {
            // [[big cat]] links to the title big_cat but still shows "big cat".
            String page = m.group(1).trim().replace(' ', '_');
            m.appendReplacement(sb, Matcher.quoteReplacement("<a href=\"" + SITE + "/wiki_pages/show_or_new?title="
                    + page + "\">" + m.group(1) + "</a>"));
        }
        m.appendTail(sb);
        // CRLF is reduced to LF first, so no stray \r is left before each <br>.
        return sb.toString().replace("\r\n", "\n").replace("\n", "<br>");
    }
}
