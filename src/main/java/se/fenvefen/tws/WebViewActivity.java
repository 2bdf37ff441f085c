package se.fenvefen.tws;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toolbar;

import app.callbacks.UrlBlockingWebViewClient;
import app.settings.AppPreferences;
import se.fenvefen.tws.store.R;
import theme.ThemeHelper;

/**
 * Opens the site's front page so its browser check can be passed. The site's cookies are stored
 * in the "cookies" setting when the page is left, and the app's requests send them.
 */
public class WebViewActivity extends Activity {
    public AppPreferences settings;
    public String url;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getActionBar() != null)
            getActionBar().setDisplayHomeAsUpEnabled(true);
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

    public final void saveCookies() {
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null && !cookies.isEmpty())
            settings.getPrefsEditor().putString("cookies", cookies).apply();
    }

    @Override
    public final void onPause() {
        saveCookies();
        super.onPause();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
