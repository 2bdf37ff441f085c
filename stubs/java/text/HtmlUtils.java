// Stand-in for AndroidX HtmlCompat: parses HTML into styled text.
package text;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static Spanned fromHtml(int flags, String html) {
        return Html.fromHtml(html, flags);
    }
}
