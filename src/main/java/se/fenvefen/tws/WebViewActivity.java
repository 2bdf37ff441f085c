package se.fenvefen.tws;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

import app.callbacks.UrlBlockingWebViewClient;
import app.settings.AppPreferences;
import se.fenvefen.tws.store.R;

/**
 * Opens the site's front page so its browser check can be passed. The site's cookies are stored
 * in the "cookies" setting when the page is left, and the app's requests send them.
 */
public class WebViewActivity extends ScrollViewTextActivity {
    public AppPreferences settings;
    public String url;
    public WebView webView;

    public WebViewActivity() {
        layoutId = R.layout.activity_web_view;
    }

    @Override
    protected final void showContent() {
        setTitle(R.string.web_view_title);
        settings = new AppPreferences((Context) this);
        url = "https://" + settings.getPrefs().getString("general_change_host", "e926.net") + "/";
        CookieManager.getInstance().setAcceptCookie(true);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new UrlBlockingWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public final void onPause() {
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null && !cookies.isEmpty())
            settings.getPrefsEditor().putString("cookies", cookies).apply();
        super.onPause();
    }
}
