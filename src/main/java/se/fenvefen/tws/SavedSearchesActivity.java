/*
 * Shows saved entries from the settings in a tabbed ViewPager, with menu items to add an entry or
 * clear them all. onCreate reads the list from AppPreferences once into items. It hands that list,
 * the settings and the intent's "search" value to SavedPagerAdapter, and SavedFilter writes back
 * through the same settings. Adding opens Navigator.editSavedSearch with SavedSearchesCallback
 * action 0, and clearing goes through a confirmation dialog.
 */
package se.fenvefen.tws;

import android.content.Context;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.browse.SavedPagerAdapter;
import app.callbacks.BackPressCallback;
import app.callbacks.DialogClickListener;
import app.callbacks.SavedSearchesCallback;
import app.settings.AppPreferences;
import app.zaldetro.model.Pool2;
import base.BaseActivity;
import navigation.Navigator;
import se.fenvefen.tws.store.R;
import theme.ThemeHelper;

/**
 * The saved searches, in two tabs: searches and pools. Started from the main screen (request 53,
 * extra "search" = the current search, which can be saved here); opening a saved search either
 * starts a new screen or hands it back as the result.
 */
public class SavedSearchesActivity extends BaseActivity {
    /**
     * Request code for starting this screen; nothing inside this class reads it.
     */
    public static final int REQUEST_CODE = 53;

    public AppPreferences settings;
    public ArrayList items;
    public SavedPagerAdapter pagerAdapter;
    public SavedFilter filter;
    public TabLayout tabs;
    public ViewPager pager;
    public View rootView;
    /**
     * Back presses are delegated to BackPressCallback action 6, which is registered in onCreate.
     */
    public final BackPressCallback backCallback = new BackPressCallback(this, 6);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_searches);
        setTitle(getString(R.string.saved_title));
        getOnBackPressedDispatcher().addCallback(this, this.backCallback);
        this.settings = new AppPreferences((Context) this);
        this.items = this.settings.getSavedPosts();
        this.filter = new SavedFilter();
        this.rootView = findViewById(R.id.savedRoot);
        // This is null when the caller passed no "search" extra, and the cast throws if the extra
        // holds another type.
        final Pool2 current = (Pool2) getIntent().getSerializableExtra("search");
        this.pagerAdapter = new SavedPagerAdapter(this, getSupportFragmentManager(), this.items, this.settings, current);
        this.pager = findViewById(R.id.viewPager);
        this.pager.setAdapter(this.pagerAdapter);
        this.tabs = findViewById(R.id.tabs);
        // setupWithViewPager takes the tab titles from the pager's adapter, so the adapter must be
        // set first.
        this.tabs.setupWithViewPager(this.pager);
    }

    /**
     * The pager and the tabs are always shown or hidden together.
     */
    public final void showSearchResults() {
        this.pager.setVisibility(View.VISIBLE);
        this.tabs.setVisibility(View.VISIBLE);
    }

    public final void hideSearchResults() {
        this.pager.setVisibility(View.GONE);
        this.tabs.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.saved_add, Menu.NONE, getString(R.string.saved_add));
        menu.add(Menu.NONE, R.id.clear_all, Menu.NONE, getString(R.string.saved_clear_all));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.saved_add) {
            Navigator.editSavedSearch(this, new SavedSearchesCallback(this, 0), null, 0, -1);
            return true;
        }
        if (item.getItemId() == R.id.clear_all) {
            // Nothing is cleared here. Only OK runs DialogClickListener action 5, and cancel just
            // closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.saved_clear_all))
                    .setMessage(getString(R.string.saved_clear_all_message))
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(this, 5))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The stored list of saved searches: an entry is accepted only once, and the whole list can be
     * replaced.
     */
    public final class SavedFilter {
        public boolean accept(Object item) {
            // Returns whatever addSavedPost reports, so the settings decide whether a duplicate is
            // refused.
            return settings.addSavedPost((Pool2) item);
        }

        public void setItems(List list) {
            // Replaces the stored list but does not reassign the items field read in onCreate.
            settings.saveSavedPosts(list);
        }
    }
}
