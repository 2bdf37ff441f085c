/*
 * Shows one string resource as a page with a title and an up button that closes the screen.
 * Subclasses choose the strings by setting titleId and textId before onCreate runs, as a
 * constructor does.
 */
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
    /** The title and text shown; NewsActivity shows its own. */
    protected int titleId = R.string.changelog_title;
    protected int textId = R.string.changelog_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout uses it.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        setTitle(getString(titleId));
        if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.txtContent)).setText(getString(textId));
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
