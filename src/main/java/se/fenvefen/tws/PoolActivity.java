/*
 * Shows the posts of one pool in a grid and lets the user select and download them. onCreate reads
 * the pool id and wires the grid adapter to this activity as its click and selection callbacks. It
 * then starts PoolActionRunnable action 0 and calls load, which fetches on a new thread through
 * PoolLoader. Selection lives in selectedPosts and drives the download menu entry through
 * SelectionMenu, which stays inert until the options menu exists.
 */
package se.fenvefen.tws;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import actions.PermissionRequester;
import app.browse.PostGridAdapter;
import app.callbacks.BackPressCallback;
import app.callbacks.PoolActionRunnable;
import app.callbacks.PoolMenuHandler;
import app.post.NotesOrPoolUrlSource;
import app.post.PoolLoader;
import app.settings.AppPreferences;
import app.zaldetro.model.Post;
import base.BaseActivity;
import listeners.ErrorListener;
import listeners.PostCallbacks;
import listeners.PostClickListener;
import se.fenvefen.tws.store.R;
import theme.ThemeHelper;
import ui.Toaster;

/**
 * The posts of one pool (extra "i"), in pool order, in a grid like the main one. Posts can be
 * opened, selected and downloaded; the menu also saves the pool as a search or follows it.
 */
public class PoolActivity extends BaseActivity implements PostCallbacks, PostClickListener, ErrorListener {
    public static int mode = 0;

    public AppPreferences settings;
    public int poolId;
    public String poolName;
    /**
     * Incremented by each load call; each PoolLoader receives the value that was current when its
     * load started.
     */
    public long generation;
    /**
     * The grid adapter shows this list, and openPostDetail hands it to PostActivity, so one
     * position indexes both.
     */
    public final ArrayList posts = new ArrayList();
    /**
     * A LinkedHashSet keeps selection order and ignores the same post added twice, so its size is
     * the number of distinct selected posts.
     */
    public final LinkedHashSet selectedPosts = new LinkedHashSet();
    public PostGridAdapter adapter;
    public ProgressBar loadingBar;
    public TextView subtitle;
    public TextView subtitleView;
    public SelectionMenu selectionMenu = new SelectionMenu();
    public final PoolMenuHandler menuHandler = new PoolMenuHandler(this);
    /**
     * Asks for one permission with request code 100; onRequestPermissionsResult matches that code
     * and reports the outcome to menuHandler.
     */
    public final PermissionRequester permissionRequester =
            permission -> requestPermissions(new String[]{permission}, 100);
    public final BackPressCallback backCallback = new BackPressCallback(this, 4);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pool);
        getOnBackPressedDispatcher().addCallback(this, this.backCallback);
        this.settings = new AppPreferences((android.content.Context) this);
        final Intent intent = getIntent();
        // This is -1 when the extra is missing; the title then reads "pool:-1" and the load still
        // runs with that id.
        this.poolId = intent.getIntExtra("i", -1);
        this.poolName = "pool:" + this.poolId;
        setTitle(this.poolName);
        if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
        // When opened from a notification with PIN unlock on, the PIN screen starts with request
        // code 2; onActivityResult closes this screen if it returns result 23.
        if (intent.getBooleanExtra("noti", false) && this.settings.isConsentPinUnlock()) {
            startActivityForResult(new Intent(this, PinCodeActivity.class).putExtra("e", true), 2);
        }
        this.loadingBar = findViewById(R.id.progressBar);
        this.subtitle = findViewById(R.id.txtStatus);
        this.subtitleView = findViewById(R.id.txtSubtitle);
        this.subtitle.setText(getString(R.string.pool_subtitle_loading));
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        this.adapter = new PostGridAdapter(this.posts, this, this.settings, this, new WeakReference<>(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this.settings.getPrefs().getInt("grid_width", 3)));
        recyclerView.setAdapter(this.adapter);
        new Thread(new PoolActionRunnable(this, 0)).start();
        load();
    }

    /**
     * Loads the pool and its posts on a background thread; the loader posts the results.
     */
    public final void load() {
        // Pre-increment, so the first load gets 1 and the next gets 2. The lambda captures this
        // local copy, so a later load changing the field does not alter it.
        final long generation = ++this.generation;
        this.loadingBar.setVisibility(View.VISIBLE);
        final AppPreferences settings = this.settings;
        new Thread(() -> {
            try {
                new PoolLoader(this, settings, this, generation).loadPool(new NotesOrPoolUrlSource(settings, this.poolId, 1), settings.getCookieMap());
            } catch (Exception e) {
                com.bumptech.glide.f_2.v(e);
                // The catch runs on the worker thread, so the view changes are posted to the UI
                // thread.
                runOnUiThread(() -> {
                    this.loadingBar.setVisibility(View.GONE);
                    this.subtitle.setText(getString(R.string.pool_error, e.toString()));
                });
            }
        }).start();
    }

    public final void downloadSelected() {
        // An empty selection only shows a toast, and no thread is started.
        if (this.selectedPosts.isEmpty()) {
            Toaster.get(this).show(getString(R.string.pool_no_posts_selected), false);
            return;
        }
        new Thread(new PoolActionRunnable(this, 1)).start();
    }

    public final void clearSelection() {
        // Resets dirty on every loaded post, not only the selected ones, then redraws every
        // position.
        for (Object post : this.posts) {
            ((Post) post).dirty = false;
        }
        this.selectedPosts.clear();
        this.adapter.notifyItemRangeChanged(0, this.posts.size());
        this.selectionMenu.removeItem(R.id.select_download);
    }

    @Override
    public final void selectPost(Post post) {
        // Adding a post that is already in the set leaves the count unchanged; setCount also makes
        // the entry visible again.
        this.selectedPosts.add(post);
        this.selectionMenu.findItem(R.id.select_download).setCount(this.selectedPosts.size());
    }

    @Override
    public final void deselectPost(Post post) {
        this.selectedPosts.remove(post);
        // Deselecting the last post hides the download entry instead of showing a count of 0.
        if (this.selectedPosts.isEmpty()) {
            this.selectionMenu.removeItem(R.id.select_download);
        } else {
            this.selectionMenu.findItem(R.id.select_download).setCount(this.selectedPosts.size());
        }
    }

    @Override
    public final int getSelectedCount() {
        return this.selectedPosts.size();
    }

    @Override
    public final void openPostInfo(Post post) {
        MainActivity.showPostInfo(this, post, findViewById(R.id.fLInfo));
    }

    @Override
    public final void hidePostInfo() {
        final FrameLayout info = findViewById(R.id.fLInfo);
        info.setVisibility(View.GONE);
        info.removeAllViews();
    }

    @Override
    public final void onPostClicked(int position) {
        // A click that arrives while the screen is closing is ignored.
        if (!isFinishing() && !isDestroyed()) {
            openPostInfo((Post) this.posts.get(position));
        }
    }

    @Override
    public final void openPostDetail(int position) {
        // The post list travels through a static field rather than the intent. PostActivity
        // receives only the position and the "ifp" flag, under request code 52.
        PostActivity.pendingPosts = this.posts;
        startActivityForResult(new Intent(this, PostActivity.class).putExtra("pos", position).putExtra("ifp", true), 52);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pool, menu);
        // The menu is kept for SelectionMenu, and the download entry starts hidden until a post is
        // selected.
        this.selectionMenu.menu = menu;
        this.selectionMenu.removeItem(R.id.select_download);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the back dispatcher, so backCallback handles it the same way as a
            // back press.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        // Every other item is passed to menuHandler and reported handled, so super never sees it.
        this.menuHandler.onActionItem(item);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Permission counts as granted only if a result exists and the first one equals 0,
            // which is PackageManager.PERMISSION_GRANTED.
            this.menuHandler.onResult(grantResults.length > 0 && grantResults[0] == 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 23) finish();
    }

    /**
     * The download entry of the options menu, which shows how many posts are selected.
     */
    public final class SelectionMenu {
        public Menu menu;

        public Item findItem(int id) {
            // Wraps null when the menu is not created yet or lacks the id, and setCount then does
            // nothing.
            return new Item(this.menu == null ? null : this.menu.findItem(id));
        }

        public void removeItem(int id) {
            final MenuItem item = this.menu == null ? null : this.menu.findItem(id);
            // The item is hidden, not removed, so a later setCount can show it again.
            if (item != null) item.setVisible(false);
        }
    }

    public final class Item {
        public final MenuItem item;

        public Item(MenuItem item) {
            this.item = item;
        }

        public void setCount(int count) {
            if (this.item == null) return;
            this.item.setVisible(true);
            // The title is formatted with the count; with 3 posts selected, pool_download_selected
            // receives 3.
            this.item.setTitle(getString(R.string.pool_download_selected, count));
        }
    }
}
