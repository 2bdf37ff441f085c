/*
 * One piece of a split comment body: a text run when text is set, or a quote marker when text is
 * null, where opening tells the two markers apart.
 */
package app.zaldetro.model;

import strings.StringUtils;

public final class QuoteBlock {
    public final boolean opening;
    public final String text;

    public QuoteBlock(String string2, boolean bl2) {
        this.opening = bl2;
        this.text = string2;
    }

    public static QuoteBlock parse(String string2) {
        String string3 = string2.trim();
        // A newline follows each "said:" unless the text ends with "said:", in which case none is
        // added; "Bob said: hi" becomes "Bob said:\n hi".
        String string4 = !string3.endsWith("said:") ? string3.replace("said:", "said:\n") : string3;
        return new QuoteBlock(string4, false);
    }

    public final String toString() {
        String string2 = this.text;
        if (string2 != null) {
            return StringUtils.concat(string2, "");
        }
        if (this.opening) {
            return "[QUOTE]";
        }
        return "[/QUOTE]";
    }
}
