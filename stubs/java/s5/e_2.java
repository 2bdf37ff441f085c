// Stand-in for AndroidX WebKit's WebViewCompat.WebMessageListener: receives messages posted from a page.
package s5;

import android.net.Uri;
import android.webkit.WebView;

public interface e_2 {
    void onPostMessage(WebView view, d_2 message, Uri sourceOrigin, boolean isMainFrame, app.adapter.g_2 replyProxy);
}
