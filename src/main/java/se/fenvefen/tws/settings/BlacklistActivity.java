/*
 * Lets the user view and edit the blacklist as free text, then save, copy, share or sort it.
 * onCreate fills the text field from the static AppPreferences.blacklist list, loading it first
 * when it is still null. Save and sort reparse the field with TagQuery.parseQueries before
 * writing. Both write through the AppPreferences instance created in onCreate, so the menu actions
 * rely on onCreate having run.
 */
package se.fenvefen.tws.settings;

import actionbar.ActionBarHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import app.settings.AppPreferences;

import base.BaseActivity;

import theme.ThemeHelper;

import comparators.ComparatorSort;

import dialogs.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;

import app.zaldetro.model.TagQuery;

import se.fenvefen.tws.store.R;

import ui.Toaster;

public class BlacklistActivity extends BaseActivity {
    public AppPreferences blacklistStore;
    public EditText blacklistInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Views and theme
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist_import_export);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBarHelper actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.blacklist));
        }

        blacklistInput = findViewById(R.id.eTBlacklist);

        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }

        blacklistInput.clearFocus();


        blacklistStore = new AppPreferences((Context) this);
        // The blacklist is a static list shared across instances; it is loaded only when no
        // earlier load has filled it.
        if (AppPreferences.blacklist == null) blacklistStore.loadBlacklist();
        ArrayList<String> queries = AppPreferences.blacklist;
        blacklistInput.setText(TagQuery.joinQueries(queries));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_blacklist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else if (id == R.id.save_blacklist) {
            // The trimmed text is reparsed, so what gets saved follows parseQueries rather than
            // the raw text. The activity then finishes.
            ArrayList<String> queries = TagQuery.parseQueries(blacklistInput.getText().toString().trim());
            blacklistStore.saveBlacklist(queries);
            Toaster.get(this).show(getString(R.string.blacklist_saved), false);
            finish(); // Exit the activity
            return true;
        } else if (id == R.id.copy) {
            // Get input text, and move to clipboard:
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the trimmed text as it is, without reparsing, under the clip label Blacklist.
            // A null clipboard service skips the copy silently.
            ClipData clip = ClipData.newPlainText("Blacklist", blacklistInput.getText().toString().trim());
            if (clipboard != null) clipboard.setPrimaryClip(clip);
            return true;
        } else if (id == R.id.share_plain_text) {
            // Builds the send intent by hand, adding the calling-package and calling-activity
            // extras under both the androidx and the support-library keys. It then strips any
            // stream, clip data and read-URI grant, so only the plain text reaches the chooser.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", this.getPackageName());
            i.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", this.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            {
                Activity activity;
                {
                    // Walk the context wrappers until an activity is found
                    Context context = this;
                    // An Activity is itself a ContextWrapper, so starting from this activity the
                    // loop stops on its first pass. Reaching a context that is not a wrapper ends
                    // with no activity, and then no calling-activity extras are added.
                    while (true) {
                        if (!(context instanceof ContextWrapper)) {
                            activity = null;
                            break;
                        }
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                if (activity != null) {
                    ComponentName component = activity.getComponentName();
                    i.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", component);
                    i.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", component);
                }
            }
            i.putExtra(Intent.EXTRA_TEXT, (CharSequence) blacklistInput.getText().toString().trim());
            i.setType("text/plain");
            i.setAction(Intent.ACTION_SEND);
            i.removeExtra(Intent.EXTRA_STREAM);
            i.setClipData(null);
            i.setFlags(i.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(i, "Share blacklist"));
            return true;
        } else if (id == R.id.to_file) {
            // Both file actions only show a placeholder toast.
            Toaster.get(this).show("TODO", false);
            return true;
        } else if (id == R.id.from_file) {
            Toaster.get(this).show("TODO", false);
            return true;
        } else if (id == R.id.help) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this, 0)
                    .setTitle(this.getString(R.string.blacklist_menu_help));
            CharSequence text = this.getText(R.string.blacklist_menu_help_text);
            // The message comes from getText, so any styling in the help string is kept.
            builder.params.message = text;
            builder.setPositiveButton(this.getString(R.string.ok), null);
            builder.show();
            return true;
        } else if (id == R.id.order_alphabetically) {
            ArrayList<String> queries = TagQuery.parseQueries(blacklistInput.getText().toString().trim());
            // Sorting saves the reordered list at once, then refills the field from
            // AppPreferences.blacklist; unlike Save, it keeps the activity open.
            Collections.sort(queries, new ComparatorSort(27));
            blacklistStore.saveBlacklist(queries);
            if (AppPreferences.blacklist == null) blacklistStore.loadBlacklist();
            ArrayList<String> sortedQueries = AppPreferences.blacklist;
            blacklistInput.setText(TagQuery.joinQueries(sortedQueries));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
