/*
 * Shows the user's followed posts in a grid and lets them open, select, download or clear them.
 * Posts are fetched on a background thread by FollowingPostLoader in mode 0, and a selection
 * download uses mode 1 of the same loader. Selected posts are kept in an insertion-ordered set
 * that the grid adapter updates through selectPost and deselectPost. A PIN screen is started with
 * request code 2 when the screen is opened from a notification or by a view link and PIN
 * protection applies. A result of 23 from that request closes this screen. The sort order is
 * stored under the "fob" preference, and the list is reloaded after it changes.
 */
package se.fenvefen.tws;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.p0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.w9_2;

import app.callbacks.BackPressCallback;
import app.callbacks.FollowingDialogClickListener;
import app.callbacks.FollowingPostLoader;

import app.browse.PostGridAdapter;

import app.tasks.DatabaseHolder;

import navigation.Navigator;

import app.zaldetro.model.Post;

import base.BaseActivity;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.settings.AppPreferences;

import listeners.ErrorListener;
import listeners.PostCallbacks;
import listeners.PostClickListener;

import se.fenvefen.tws.store.R;

import theme.ThemeHelper;

import ui.Toaster;

import app.post.VisibilityFlag;
import app.post.AppLifecycleObserver;

import dialogs.AlertDialogBuilder;
import actionbar.ActionBarHelper;
public class FollowingPostActivity extends BaseActivity implements ErrorListener, PostCallbacks, PostClickListener {
    public static final int defaultFlags = 0;
    public final BackPressCallback backPressedCallback = new BackPressCallback(this, 1);
    public DatabaseHolder cacheHelper;
    public ProgressBar loadingBar;
    /**
     * The same list object is given to the adapter and, by reference, to PostActivity. Items are
     * looked up by adapter position.
     */
    public ArrayList posts;
    public PostGridAdapter postsAdapter;
    public RecyclerView postsList;
    public AppPreferences prefs;
    /**
     * LinkedHashSet keeps selection order and ignores a post that is selected twice.
     */
    public LinkedHashSet selectedPosts;
    public TextView titleView;

    public final void loadPosts() {
        // Queued on the UI thread before the loader thread starts.
        runOnUiThread(new w9_2(3, this, true));
        // The followed posts are fetched on a background thread
        new Thread(new FollowingPostLoader(this, 0)).start();
    }

    @Override
    public final void openPostInfo(Post post) {
        MainActivity.showPostInfo(this, post, (FrameLayout) findViewById(R.id.fLInfo));
    }

    @Override
    public final void hidePostInfo() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fLInfo);
        frameLayout.setVisibility(View.GONE);
        frameLayout.removeAllViews();
    }

    @Override
    public final void onPostClicked(int position) {
        // Taps that arrive while the activity is finishing or destroyed are dropped, so no info
        // panel is attached to a dead window.
        if (!isFinishing() && !isDestroyed()) {
            openPostInfo((Post) this.posts.get(position));
        }
    }

    @Override
    public final void openPostDetail(int position) {
        // Hands the whole list to the detail screen through a static field instead of the intent.
        // Request code 52 gets no special handling in onActivityResult.
        PostActivity.pendingPosts = this.posts;
        startActivityForResult(new Intent(this, PostActivity.class).putExtra("pos", position).putExtra("ifp", true), 52);
    }

    @Override
    public final void deselectPost(Post post) {
        this.selectedPosts.remove(post);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PIN request (code 2) is checked. Result 23 from it closes this screen, and all
        // other results pass through.
        if (requestCode == 2 && resultCode == 23) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following_post);
        // Null-checked here and again in onNewIntent, because either method can be the first to
        // need preferences.
        if (this.prefs == null) {
            this.prefs = new AppPreferences((Context) this);
        }
        p0_2.i.f.a(AppLifecycleObserver.create(this));
        getBackDispatcher().addCallback(this, this.backPressedCallback);
        BaseBundle extras = getIntent().getExtras();
        // The PIN screen is started only when the "noti" extra is true and PIN protection is
        // enabled. The rest of onCreate still runs behind it.
        if (extras != null && extras.getBoolean("noti", false) && this.prefs.isPinEnabled()) {
            startActivityForResult(new Intent(this, PinCodeActivity.class).putExtra("e", true), 2);
        }
        setToolbar((Toolbar) findViewById(R.id.toolbar));
        ActionBarHelper actionBar = getActionBarHelper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        AppPreferences appPreferences = this.prefs;
        VisibilityFlag adHelper = new VisibilityFlag(this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adContainer);
        // The banner is removed only when both banner preferences are false. Each defaults to
        // true, so unset preferences show the banner.
        if (!appPreferences.getPrefs().getBoolean("ads_banner_grid3", true) && !appPreferences.getPrefs().getBoolean("ads_banner_post3", true)) {
            adHelper.removeBanner(frameLayout);
        } else {
            adHelper.initialize();
            adHelper.showBanner(frameLayout, this);
        }
        this.posts = new ArrayList<>();
        this.postsAdapter = new PostGridAdapter(this.posts, this, this.prefs, this, new WeakReference<>(this));
        this.selectedPosts = new LinkedHashSet<>();
        this.titleView = (TextView) findViewById(R.id.txtTitle);
        this.titleView.setText(getString(R.string.pool_subtitle_loading));
        this.loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        this.postsList = (RecyclerView) findViewById(R.id.recyclerView);
        // The database holder is a lazily created shared instance. Later screens reuse whatever
        // this or another caller stored there first.
        if (DatabaseHolder.instance == null) {
            DatabaseHolder.instance = new DatabaseHolder(this, 22);
        }
        this.cacheHelper = DatabaseHolder.instance;
        // The column count comes from "grid_width" and defaults to 3 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.prefs.getPrefs().getInt("grid_width", 3));
        this.postsList.setLayoutManager(gridLayoutManager);
        this.postsList.setAdapter(this.postsAdapter);
        loadPosts();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_following_post, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.prefs == null) {
            this.prefs = new AppPreferences((Context) this);
        }
        String action = intent.getAction();
        Uri data = intent.getData();
        // A view intent with data asks for the PIN again only if PIN is enabled and the user has
        // consented to locking app links.
        if ("android.intent.action.VIEW".equals(action) && data != null && this.prefs.isPinEnabled() && this.prefs.isPinAppLinkConsented()) {
            startActivityForResult(new Intent(this, PinCodeActivity.class).putExtra("e", true), 2);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getBackDispatcher().onBackPressed();
            return true;
        }
        if (itemId == R.id.download_selected) {
            // Downloading with nothing selected only shows a toast, and no loader thread starts.
            if (this.selectedPosts.isEmpty()) {
                Toaster.get(this).show("No posts selected", false);
                return true;
            }
            new Thread(new FollowingPostLoader(this, 1)).start();
            return true;
        }
        if (itemId == R.id.help) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this, 0).setTitle(getString(R.string.following_post_title));
            builder.params.message = getString(R.string.following_post_help);
            builder.setPositiveButton(getString(R.string.ok), null);
            builder.setNeutralButton(getString(R.string.settings), new FollowingDialogClickListener(this, 2));
            builder.show();
            return true;
        }
        if (itemId == R.id.clear_all) {
            Navigator.showConfirmDialog(this, getString(R.string.following_post_dialog_clear_title), getString(R.string.following_post_dialog_clear_message), new FollowingDialogClickListener(this, 0));
            return true;
        }
        if (itemId == R.id.clear_scrolled_past) {
            Navigator.showConfirmDialog(this, getString(R.string.following_post_dialog_clear_scrolled_past_title), getString(R.string.following_post_dialog_clear_scrolled_past_message), new FollowingDialogClickListener(this, 1));
            return true;
        }
        // True in "fob" means oldest first. The sort branches reload and then fall through to the
        // superclass instead of returning true.
        if (itemId == R.id.order_by_oldest) {
            this.prefs.getPrefsEditor().putBoolean("fob", true).apply();
            loadPosts();
        } else if (itemId == R.id.order_by_newest) {
            this.prefs.getPrefsEditor().putBoolean("fob", false).apply();
            loadPosts();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void selectPost(Post post) {
        this.selectedPosts.add(post);
    }

    @Override
    public final int getSelectedCount() {
        return this.selectedPosts.size();
    }
}
