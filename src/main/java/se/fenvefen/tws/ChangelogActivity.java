package se.fenvefen.tws;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import base.BaseActivity;
import se.fenvefen.tws.store.R;
import theme.ThemeHelper;

/**
 * The app's changelog, a text from the resources.
 */
public class ChangelogActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        setTitle(getString(R.string.changelog_title));
        if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.txtContent)).setText(getString(R.string.changelog_text));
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
