/*
 * Stops the WebView from loading any URL it navigates to, because it always reports the load as
 * handled.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlBlockingWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
