/*
 * Loads a tag's wiki page on a new thread and manages the loading, text and error views for it.
 * The "w" extra is required: without it the screen closes before any view is looked up. The load
 * goes through BridgeHandler, which is given this activity, with the settings' cookies. On an
 * exception, three tasks are posted to the UI thread in order: w9_2 action 7, hiding the loading
 * text, then DispatchTask 29 with the error.
 */
package se.fenvefen.tws;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.applovin.impl.w9_2;

import app.bridge.BridgeHandler;
import app.dispatch.DispatchTask;
import app.post.WikiPageRequest;
import app.settings.AppPreferences;
import base.BaseActivity;
import se.fenvefen.tws.store.R;
import theme.ThemeHelper;

/**
 * The wiki page of a tag (extra "w"), loaded from the site.
 */
public class WikiShowActivity extends BaseActivity {
    public AppPreferences settings;
    public String title;
    public ProgressBar progressBar;
    public TextView textview_loading;
    public TextView textview_next;
    public TextView errorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_show);
        this.settings = new AppPreferences((Context) this);
        this.title = getIntent().getStringExtra("w");
        if (this.title == null) {
            finish();
            // Returning here skips all setup below, so the view fields stay null.
            return;
        }
        // Only the displayed title swaps underscores for spaces, so "tag_name" shows as "tag
        // name", while the request receives the raw title.
        setTitle(this.title.replace('_', ' '));
        if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
        this.progressBar = findViewById(R.id.progressBar);
        this.textview_loading = findViewById(R.id.txtLoading);
        this.textview_next = findViewById(R.id.txtWiki);
        // LinkMovementMethod makes links in the page text respond to taps.
        this.textview_next.setMovementMethod(LinkMovementMethod.getInstance());
        this.errorView = findViewById(R.id.txtError);
        new Thread(() -> {
            try {
                new BridgeHandler(this).loadWikiPage(new WikiPageRequest(this.title, this.settings), this.settings.getCookieMap(), this.settings);
            } catch (Exception e) {
                com.bumptech.glide.f_2.v(e);
                runOnUiThread(new w9_2(7, this, false));
                runOnUiThread(() -> this.textview_loading.setVisibility(android.view.View.GONE));
                runOnUiThread(new DispatchTask(29, this, e));
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
