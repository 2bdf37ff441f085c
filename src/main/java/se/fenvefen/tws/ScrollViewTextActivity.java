package se.fenvefen.tws;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import actionbar.ActionBarHelper;
import base.BaseActivity;
import se.fenvefen.tws.store.R;
import theme.ThemeHelper;

/**
 * Shows the terms of service (extra "e" = 1) or the privacy policy (extra "e" = 2) as scrolling
 * text. WebViewActivity shares its toolbar screen and shows its page in its own layout.
 */
public class ScrollViewTextActivity extends BaseActivity {
    protected int layoutId = R.layout.activity_scroll_view_text;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        setToolbar(findViewById(R.id.toolbar));
        ActionBarHelper actionBar = getActionBarHelper();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        showContent();
    }

    protected void showContent() {
        boolean privacy = getIntent().getIntExtra("e", 1) == 2;
        setTitle(privacy ? R.string.privacy_policy : R.string.terms_of_service);
        TextView content = findViewById(R.id.txtContent);
        content.setText(privacy ? R.string.privacy_policy_text : R.string.terms_of_service_text);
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
