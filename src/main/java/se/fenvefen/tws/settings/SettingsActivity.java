/*
 * Hosts the settings screens in one container. On a fresh start onCreate places the main
 * SettingsFragment there, and showPreferencePage swaps in one of six sub-pages, pushing the change
 * on the back stack and enabling backCallback. The up arrow goes through the back-press
 * dispatcher, so it behaves the same as the system back action. Results for request 254 are handed
 * to Navigator with a new AppPreferences.
 */
package se.fenvefen.tws.settings;

import actionbar.ActionBarHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.settings.AppPreferences;

import base.BaseActivity;

import app.callbacks.BackPressCallback;

import theme.ThemeHelper;

import fragments.FragmentOperation;
import fragments.Host;

import java.util.WeakHashMap;

import navigation.Navigator;

import se.fenvefen.tws.store.R;

import ui.BaseSettingsFragment;
import ui.FollowSettingsFragment;
import ui.GridSettingsFragment;
import insets.InsetsListener;
import ui.PostPreferencesFragment;
import ui.PreferenceHost;
import ui.SearchPreferencesFragment;
import ui.SettingsFragment;
import ui.StoragePreferencesFragment;
import ui.TagsSettingsFragment;

import x0.d0_2;
public class SettingsActivity extends BaseActivity implements PreferenceHost {
    /**
     * Registered in onCreate with this activity as its owner; showPreferencePage enables it
     * whenever a sub-page is shown.
     */
    public final BackPressCallback backCallback = new BackPressCallback((Object) this, 8);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Display the up arrow in the action bar
        ActionBarHelper actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        setTitle(getString(R.string.settings));
        // Set here, before the activity finishes: MainActivity's request 51 reloads on result 1.
        setResult(1);

        ViewGroup settingsContainer = findViewById(R.id.settingsContainer);
        InsetsListener insetsListener = new InsetsListener(0);
        WeakHashMap viewMap = d0_2.viewMap;
        d0_2.setOnApplyWindowInsetsListener(settingsContainer, insetsListener);

        // On recreation the fragment manager restores the fragments that were showing, so the main
        // list is created only on a fresh start.
        if (savedInstanceState == null) { // Activity has not been killed and recreated
            Host fragmentManager = getSupportFragmentManager();
            FragmentOperation transaction = new FragmentOperation(fragmentManager);
            SettingsFragment settingsMainFragment = new SettingsFragment();
            transaction.replace(R.id.settingsContainer, settingsMainFragment);
            transaction.commit(false);
        }
    }

    /**
     * Exposes, as PreferenceHost requires, the same fragment manager that this class uses for its
     * transactions.
     */
    public final Host getFragmentHost() {
        return getSupportFragmentManager();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) { // Called when the arrow in the top left is being clicked
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pages 0 to 5 map to general, following, searching, grid view, post view and storage. Any
     * other value returns before the back callback, title or container are touched.
     */
    public final void showPreferencePage(int page) {
        Host fragmentManager = getSupportFragmentManager();
        FragmentOperation transaction = new FragmentOperation(fragmentManager);
        BaseSettingsFragment newFragment = null;
        String title = "";
        switch (page) {
            case 0:
                newFragment = new TagsSettingsFragment();
                title = getString(R.string.pref_general);
                break;
            case 1:
                newFragment = new FollowSettingsFragment();
                title = getString(R.string.pref_following);
                break;
            case 2:
                newFragment = new SearchPreferencesFragment();
                title = getString(R.string.pref_searching);
                break;
            case 3:
                newFragment = new GridSettingsFragment();
                title = getString(R.string.pref_grid_view);
                break;
            case 4:
                newFragment = new PostPreferencesFragment();
                title = getString(R.string.pref_post_view);
                break;
            case 5:
                newFragment = new StoragePreferencesFragment();
                title = getString(R.string.pref_storage);
                break;
        }
        if (newFragment == null) return;

        backCallback.setEnabled(true);
        setTitle(title);
        transaction.replace(R.id.settingsContainer, newFragment);
        // Mirrors the fragment transaction rule: a transaction that does not allow the back stack
        // fails here instead of committing. Adding it with no name lets back pop to the previous
        // page.
        if (!transaction.allowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.addToBackStack = true;
        transaction.backStackName = null;
        transaction.commit(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 254 is passed on; canceled results and other
        // request codes are ignored.
        if (requestCode == 254 && resultCode == Activity.RESULT_OK)
            Navigator.handleResult(data, this, new AppPreferences((Context) this));
    }
}
