/*
 * Runs the main post-browsing screen: a horizontal ViewPager2 of result pages backed by the pages
 * list, plus a search box, a bottom navigation bar and a banner panel. onCreate wires the views
 * and listeners and picks a start query and page from launch extras, the last saved search or a
 * VIEW link parsed by handleIntent. It then hands that page to searchFrom. search resets the
 * paging counters and clears pages, then loadPages starts a DatabaseLookupTask thread for a run of
 * pages, and the atomic nextLoadIndex keeps those requests in sequence. Selected posts live in
 * selectedPosts under selectionLock and, with the grid-navigate setting, decide which bottom menu
 * updateBottomMenu inflates.
 */
package se.fenvefen.tws;

import popup.PopupMenuHelper;

import app.dispatch.DispatchTask;

import android.app.ActivityManager;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.app.assist.AssistContent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.text.InputType;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.m0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.callbacks.AppBarAlphaListener;
import app.callbacks.BackPressCallback;
import app.callbacks.DatabaseLookupTask;
import app.callbacks.DialogClickListener;
import app.callbacks.MainClickListener;
import app.callbacks.MainMenuHandler;
import app.callbacks.MainRunnable;
import app.callbacks.NavClickListener;
import app.callbacks.NewDmailSnackbar;
import app.callbacks.PageChangeDispatcher;
import app.callbacks.PageStatusUpdater;
import app.callbacks.PanelHost;
import app.callbacks.SearchSubmitListener;
import app.callbacks.UserFetchTask;

import app.browse.DialogChoiceListener;
import app.browse.PoolsPagerAdapter;

import result.ResultLauncher;

import contract.StartActivityContract;

import app.zaldetro.model.Post;
import app.zaldetro.model.PostListManager;

import base.BaseActivity;

import refresh.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import core.MenuModel;
import app.ui.Dispatcher;

import app.listeners.MainHost;
import listeners.PostCallbacks;
import listeners.PostClickListener;
import listeners.SelectionListener;

import app.download.TaskRunner;

import theme.ThemeHelper;

import follow.FollowSync;

import app.post.VisibilityFlag;
import app.post.LatestPageTask;
import app.post.PostsPageRequest;
import app.post.AppLifecycleObserver;

import dialogs.AlertDialogBuilder;
import config.ConfigFetcher;
import config.ConfigSnapshot;
import config.ConfigSnapshotBuilder;

import app.settings.AppPreferences;

import notices.BaseNotice;
import relations.PostRelationships;

import navigation.Navigator;

import ui.ContinuationStep;
import ui.Toaster;

import boot.AppInitializer;

import executors.ImmediateExecutor;

import remote.ActivateContinuation;
import remote.RemoteConfig;
import remote.SettingsCallable;

import fetch.FetchSettings;

import continuations.FetchContinuation;

import completion.CompleteListener;

import registry.DonatorRegistry;

import search.ListOptions;

import app.adapter.ObjectAdapter;

import layout.CoordinatorParams;

import app.playback.CompositeHolder;

import themed.ThemedContext;
public class MainActivity extends BaseActivity
        implements MainHost, PostCallbacks, PostClickListener, SelectionListener {

    /**
     * Static, so tags added here outlive any one instance until onResume appends them to the
     * current query text and clears the list; the query is filled in but not searched.
     */
    public static final ArrayList pendingTags = new ArrayList(1);
    public static LinkedList pendingLinks;
    /**
     * Mirrors of settings read in onCreate and again in every onResume; being static, the value
     * set by the last instance to run those wins.
     */
    public static boolean filtersEnabled = false;
    public static boolean searchSuggestionsEnabled = true;

    /**
     * One PostListManager per loaded result page in page order, so pager index i (page i+1) reads
     * pages.get(i); search clears it and loadPages passes its current size to each
     * DatabaseLookupTask.
     */
    public ArrayList pages;
    public PoolsPagerAdapter postsAdapter;
    public BaseNotice pagerState;

    public ArrayList searchTags = null;
    public PopupMenuHelper menuPopup;
    public PopupMenuHelper favouritesPopup;
    public AppPreferences settings = null;

    /**
     * Load flags and counters that search resets together: isLoading false, nextLoadIndex 0,
     * resultsReady false, lastLoadedIndex -1. loadPages refuses to start anything while isLoading
     * is true.
     */
    public AtomicBoolean isLoading;
    public AtomicBoolean resultsReady;
    /**
     * Last page number requested since the last search, 0 for none; loadPages only advances it
     * when a request starts right after it, for example 0 to 3 for pages 1–3, then 3 to 6 for
     * pages 4–6.
     */
    public AtomicInteger nextLoadIndex;
    public AtomicInteger lastLoadedIndex;
    /**
     * Starts at 750 and search resets it to 750; showGoToPageDialog overwrites it, and
     * updatePageState shows '?' for it when it is zero or less.
     */
    public int totalPostCount;
    /**
     * Target page asked for by searchFrom or by a request-53 result; search sets it back to 0.
     */
    public int pendingPage;
    /**
     * 1-based page last shown, set by updatePageState and never below 1; used in the assist URL
     * and the go-to-page dialog message.
     */
    public int currentPage;
    public int postsPerPage;
    public boolean isResultsPending;

    public boolean finishOnSearch = false;
    public boolean favouritesMode = false;
    public boolean taskMode = false;
    public ViewPager2 pager;
    public ImageButton menuButton;
    public ImageView searchGoButton;
    public RefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public TextView pageNumberText;
    public TextView hiddenPostsText;
    public MySearchView searchView;
    public BottomNavigationView bottomNav;
    /**
     * Which bottom menu is inflated: 0 selection, 1 pagination, 2 normal. The start value -1 makes
     * the first updateBottomMenu call always inflate.
     */
    public int bottomMenuState = -1;
    public TaskRunner taskRunner;
    /**
     * Insertion-ordered set of selected posts; selectPost and deselectPost change it only under
     * selectionLock, and adding a post already present does not raise the count.
     */
    public LinkedHashSet selectedPosts;
    public final Object selectionLock = new Object();
    /**
     * Pager index that onConfigurationChanged reselects after a configuration change.
     */
    public int savedPosition = 0;
    public CoordinatorLayout coordinatorLayout;

    public PanelHost adManager;
    /**
     * Time in milliseconds of the last accepted refreshAccount call, used to throttle it to one
     * every 5 seconds.
     */
    public long lastRefreshTime = 0L;
    public final ResultLauncher resultLauncher = A(new StartActivityContract(1), new MainMenuHandler(this, 6));

    public final BackPressCallback backCallback = new BackPressCallback(this, 2);

    /**
     * Static and typed on BaseActivity, so any such screen can fill its own FrameLayout with a
     * post's details.
     */
    public static void showPostInfo(final BaseActivity activity, final Post post, final FrameLayout fLInfo) {
        final LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Clears any earlier info view so repeated opens don't stack; the layout is inflated
        // unattached so the finished root is added exactly once at the end.
        fLInfo.removeAllViews();
        final View root = layoutInflater.inflate(se.fenvefen.tws.store.R.layout.content_post_info, fLInfo, false);

        final TextView txtPost = root.findViewById(se.fenvefen.tws.store.R.id.txtPost);
        final TextView txtTags = root.findViewById(se.fenvefen.tws.store.R.id.txtTags);
        final TextView txtArtist = root.findViewById(se.fenvefen.tws.store.R.id.txtArtist);
        final TextView txtScore = root.findViewById(se.fenvefen.tws.store.R.id.txtScore);
        final TextView txtFavourites = root.findViewById(se.fenvefen.tws.store.R.id.txtFavourites);
        final TextView txtRating = root.findViewById(se.fenvefen.tws.store.R.id.txtRating);
        final TextView txtComments = root.findViewById(se.fenvefen.tws.store.R.id.txtComments);
        final TextView txtPool = root.findViewById(se.fenvefen.tws.store.R.id.txtPool);
        final TextView txtParent = root.findViewById(se.fenvefen.tws.store.R.id.txtParent);
        final TextView txtChildren = root.findViewById(se.fenvefen.tws.store.R.id.txtChildren);
        final PhotoView imgPreview = root.findViewById(se.fenvefen.tws.store.R.id.imgPreview);
        final ImageView imgClose = root.findViewById(se.fenvefen.tws.store.R.id.imgClose);

        // Close and preview taps both go to NavClickListener, with modes 0 and 1 telling them
        // apart.
        imgClose.setOnClickListener(new NavClickListener(activity, 0));

        final int postId = post.postId;
        final PostRelationships relationships = post.relationships;

        txtPost.setText(activity.getString(se.fenvefen.tws.store.R.string.post_info_title, postId));
        txtTags.setText(post.getAllTagsText());
        // The score line gets up votes, down votes and the absolute total, so a total of -4 is
        // shown as 4.
        txtScore.setText(activity.getString(se.fenvefen.tws.store.R.string.post_info_score,
                post.score.up,
                post.score.down,
                Math.abs(post.score.total)
        ));
        txtFavourites.setText(activity.getString(se.fenvefen.tws.store.R.string.post_info_favourites, post.favCount));
        txtRating.setText(activity.getString(se.fenvefen.tws.store.R.string.post_info_rating, post.rating.toUpperCase()));
        txtArtist.setText(activity.getString(se.fenvefen.tws.store.R.string.post_info_artist, post.artistsKey()));

        final int comments = post.commentCount;
        // Comment, pool, parent and child rows are only made visible when there is something to
        // show; otherwise they keep whatever visibility the layout gives them.
        if (comments > 0) {
            txtComments.setVisibility(View.VISIBLE);
            txtComments.setText(activity.getString(se.fenvefen.tws.store.R.string.post_info_comments, comments));
        }

        if (!post.pools.isEmpty()) {
            txtPool.setVisibility(View.VISIBLE);
            txtPool.setText(activity.getString(se.fenvefen.tws.store.R.string.post_info_pool, post.getPoolsText()));
        }

        // A parentId of zero or more counts as having a parent; only a negative value means none.
        if (relationships.parentId >= 0) {
            txtParent.setVisibility(View.VISIBLE);
            txtParent.setText(activity.getString(se.fenvefen.tws.store.R.string.post_info_parent));
        }

        if (relationships.hasChildren()) {
            txtChildren.setVisibility(View.VISIBLE);
            txtChildren.setText(activity.getString(se.fenvefen.tws.store.R.string.post_info_children));
        }

        // The post's sample URL and the preview view are fed through Glide's request chain with
        // this activity as context.
        Glide.b(activity).b(activity).r((String) post.getSample().url).I(imgPreview);
        imgPreview.setOnClickListener(new NavClickListener(activity, 1));

        // Added and shown last, after every field has been filled.
        fLInfo.addView(root);
        fLInfo.setVisibility(View.VISIBLE);
    }

    public final void loadPages(final int pageNumber, final int pages) {
        // A page count of zero or less is ignored outright.
        if (pages <= 0) return;

        // The compareAndSet both checks and reserves the range: it succeeds only when pageNumber
        // directly follows the last requested page. Example: with nextLoadIndex 3, loadPages(4, 2)
        // expects 3 and stores 5, while a repeated loadPages(1, 3) expects 0 and is dropped. The
        // lookup runs on a new thread and gets pages.size() as it is at this moment.
        if (!isLoading.get() && nextLoadIndex.compareAndSet(pageNumber - 1, pageNumber + pages - 1)) {
            new Thread(new DatabaseLookupTask(this, pageNumber, pages, this.pages.size())).start();
        }
    }

    public final void refreshAccount(final boolean apply) {
        // Throttle: once 5 seconds have passed the timestamp is updated, even when no credentials
        // are stored and nothing is fetched.
        if (System.currentTimeMillis() - lastRefreshTime > 5000L) {
            lastRefreshTime = System.currentTimeMillis();
            if (settings.hasCredentials()) {
                // The user fetch runs on AsyncTask's thread pool; NewDmailSnackbar gets the apply
                // flag along with this activity.
                new UserFetchTask(settings, new NewDmailSnackbar(this, apply), settings.getUsername())
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public final void clearSelection() {
        if (pages.size() > 0) {
            // For each page manager, clears its own selection flags, then runs every displayed
            // post through deselectPost so selectedPosts, the count on the selected_download item
            // and the bottom menu follow; null entries are skipped.
            for (final Object item : pages) {
                final PostListManager mPostsAdapter = (PostListManager) item;
                if (mPostsAdapter != null) {
                    mPostsAdapter.setAllSelected(false);
                    for (final Object post : mPostsAdapter.displayed) {
                        deselectPost((Post) post);
                    }
                }
            }
        }
    }

    public final void startDownload() {
        // Three-way gate: the first-time saving dialog wins while first_time_saving is true.
        // Without a storage_custom_folder the user gets an error toast and is sent to storage
        // settings. Only when both checks pass does MainRunnable mode 0 start on its own thread.
        if (settings.getPrefs().getBoolean("first_time_saving", false)) {
            Navigator.showFirstTimeSaving(this, settings, new MainMenuHandler(this, 1));
        } else if (settings.getPrefs().getString("storage_custom_folder", null) == null) {
            Toaster.make(this).show(getString(se.fenvefen.tws.store.R.string.post_download_error_no_location), true);
            Navigator.openStorageSettings(this);
        } else {
            new Thread(new MainRunnable(this, 0)).start();
        }
    }

    public final Pair handleIntent(final Intent intent) {
        // Can run from onCreate or onNewIntent, so settings is created here if it is still
        // missing.
        if (settings == null) settings = new AppPreferences((Context) this);

        final String action = intent.getAction();
        final Uri data = intent.getData();
        Objects.toString(data);

        f_2.t(new StringBuilder().append("MainActivity, handleIntent: ").append(intent.getDataString()).toString());

        // Only VIEW intents that carry data are handled; any other intent returns null.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            final String s = data.toString();
            // Any URL that is not a post listing (no '/?', not ending in 'posts' or 'posts/', no
            // 'posts?') is treated as a link to a single post.
            if (!s.contains("/?") && !s.endsWith("posts/") && !s.endsWith("posts") && !s.contains("posts?")) {
                final String[] segments = s.split("/");
                Arrays.toString(segments);
                if (segments.length < 5) {
                    Toast.makeText(this, "Invalid url", Toast.LENGTH_LONG).show();
                    return null;
                }

                // This screen finishes and hands the link on to PostActivity instead.
                this.finish();
                final Intent intent2 = new Intent(this, PostActivity.class);
                // Only the leading digits before any '?' form the id: '123?x=1' and '123-name'
                // both give 123.
                final char[] chars = segments[4].split("\\?")[0].toCharArray();
                final StringBuilder digits = new StringBuilder();

                for (final char c : chars) {
                    if (!Character.isDigit(c)) break;
                    digits.append(c);
                }

                // Stays -1 when there are no leading digits, because parsing the empty string
                // throws.
                int postId = -1;
                try {
                    postId = Integer.parseInt(digits.toString());
                } catch (final NumberFormatException e) {
                    e.printStackTrace();
                    f_2.v(e);
                }

                // The 'link' extra is set to true and the transition animation is turned off;
                // returning null tells the caller there is no search to run.
                this.startActivity(intent2.putExtra("id", postId).putExtra("link", true));
                this.overridePendingTransition(0, 0);
                return null;
            }

            // For listing links the PIN screen is started with request code 2 when both PIN
            // settings are on; onActivityResult finishes this activity if that screen answers 23.
            if (settings.isConsentPinUnlock() && settings.isPinAppLinkConsented()) {
                this.startActivityForResult(new Intent(this, PinCodeActivity.class).putExtra("e", true), 2);
            }

            // Defaults returned when the URL doesn't parse or lacks the parameters: page -1, which
            // searchFrom treats as a fresh search, and empty tags.
            int page = -1;
            String tags = "";
            HttpUrl parsedUrl = null;
            // If building the HttpUrl throws IllegalArgumentException, parsedUrl stays null and
            // the defaults are returned.
            try {
                final HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                urlBuilder.b(null, s);
                parsedUrl = urlBuilder.a();
            } catch (final IllegalArgumentException ignored) {
            }

            if (parsedUrl != null) {
                // The value looked up under "page" is used only if it parses as an integer;
                // otherwise page stays -1.
                final String pageParam = parsedUrl.g("page");
                if (pageParam != null) {
                    try {
                        page = Integer.parseInt(pageParam);
                    } catch (final NumberFormatException ignored) {
                    }
                }

                final String tagsParam = parsedUrl.g("tags");
                if (tagsParam != null) tags = tagsParam;
            }

            // A non-null pair is only produced here, for VIEW intents whose data is not a
            // single-post link.
            return new Pair(page, tags);
        }

        return null;
    }

    @Override
    public final void openPostInfo(final Post post) {
        // Shows the panel in this activity's own fLInfo container.
        showPostInfo(this, post, this.<FrameLayout>findViewById(se.fenvefen.tws.store.R.id.fLInfo));
    }

    @Override
    public final void hidePostInfo() {
        final FrameLayout fLInfo = this.<FrameLayout>findViewById(se.fenvefen.tws.store.R.id.fLInfo);
        // Hides and empties the container, undoing showPostInfo.
        fLInfo.setVisibility(View.GONE);
        fLInfo.removeAllViews();
    }

    @Override
    public final void selectPost(Post post) {
        // Runs under selectionLock so the set and the count passed to the bar stay in step when
        // several callers select at once.
        synchronized (this.selectionLock) {
            this.selectedPosts.add(post);
            // The first selection switches the bottom menu to its selection variant; later ones
            // only change the count passed to the selected_download item.
            if (this.selectedPosts.size() == 1) this.updateBottomMenu();
            this.bottomNav.a(se.fenvefen.tws.store.R.id.selected_download).j(this.selectedPosts.size());
        }
    }

    @Override
    public final void deselectPost(Post post) {
        synchronized (this.selectionLock) {
            this.selectedPosts.remove(post);
            // When the last post is removed, the selected_download item is passed to bottomNav.c
            // and the menu goes back to pagination or normal; otherwise only the new count is
            // passed on.
            if (this.selectedPosts.size() == 0) {
                this.bottomNav.c(se.fenvefen.tws.store.R.id.selected_download);
                this.updateBottomMenu();
            } else {
                this.bottomNav.a(se.fenvefen.tws.store.R.id.selected_download).j(this.selectedPosts.size());
            }
        }
    }

    @Override
    public final int getSelectedCount() {
        return this.selectedPosts.size();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Dropping the popup makes onViewClicked build it again on the next menu tap.
            case 50:
                menuPopup = null;
                break;
            case 51:
                // Result code 1 runs a PostsPageRequest with the current page size and then
                // reloads the blacklist.
                if (resultCode == 1) {
                    final PostsPageRequest request = new PostsPageRequest(this.postsPerPage, this.settings);
                    request.execute(this.settings);
                    this.settings.loadBlacklist();
                }
                break;
            case 52:
                // Codes -999 and 999 come back from PostActivity and step to the previous or next
                // page. On the first or last page a toast is shown and the method returns, which
                // also skips the scroll, the finish check and the cache thread below.
                if (resultCode == -999 || resultCode == 999) {
                    if (this.pager.getCurrentItem() == 0 && resultCode == -999) {
                        Toaster.make(this).show("No previous page", true);
                        return;
                    }

                    if (this.pages.size() - 1 == this.pager.getCurrentItem() && resultCode == 999) {
                        Toaster.make(this).show("No more page", true);
                        return;
                    }
                    // The pager is given the index one before or one after the current one,
                    // without animation.
                    this.pager.b(this.pager.getCurrentItem() + (resultCode == -999 ? -1 : 1), false);

                    final int mPos = this.pager.getCurrentItem();
                    if (!this.pages.isEmpty() && mPos < this.pages.size()) {
                        // PostActivity receives the new page's displayed posts through its static
                        // pendingPosts field. It is reopened with request code 52 so the stepping
                        // can continue, with pos set to -resultCode (999 gives -999); slideshow
                        // and full are copied from the returned data.
                        PostActivity.pendingPosts = ((PostListManager) this.pages.get(mPos)).displayed;
                        this.startActivityForResult(new Intent(this, PostActivity.class).putExtra("pos", -resultCode).putExtra("slideshow", data != null ? data.getSerializableExtra("slideshow") : null).putExtra("full", data != null && data.getAction() != null && data.getAction().equals("f")), 52);
                        if (resultCode == 999) {
                            Toaster.make(this).show("Jumped to the next page", false);
                        } else {
                            Toaster.make(this).show("Jumped to the previous page", false);
                        }
                    }
                }

                // For every request-52 result, the current page's RecyclerView, if one is bound,
                // scrolls to the position given as resultCode.
                final int beforePos = this.pager.getCurrentItem();
                if (beforePos >= 0 && beforePos < this.pages.size()) {
                    final PostListManager mPostAdapter = (PostListManager) this.pages.get(beforePos);
                    RecyclerView rv = mPostAdapter.recyclerView;
                    if (rv != null) {
                        rv.scrollToPosition(resultCode);
                    }
                }
                break;
            case 53:
                // Code 53 puts the returned query in the box and loads from page 1 up to the
                // result code, at least 3 pages, remembering the code as pendingPage, just as
                // searchFrom does for a positive target.
                if (data != null) {
                    final String query = data.getStringExtra("search");
                    this.searchView.setQueryText(query);
                    this.search(false);
                    this.pendingPage = resultCode;
                    this.loadPages(1, Math.max(resultCode, 3));
                }
                break;
            case 254:
                // Storage folder results are handed to Navigator together with settings.
                Navigator.handleStorageResult(data, this, this.settings);
                break;
            default:
                break;
        }

        if (requestCode == 2 && resultCode == 23) this.finish();

        // After any result that didn't return early, MainRunnable mode 3 starts on its own thread
        // while storage_max_cache is on, which it is by default.
        if (this.settings != null && this.settings.getPrefs().getBoolean("storage_max_cache", true)) {
            new Thread(new MainRunnable(this, 3)).start();
        }
    }

    public void onButtonClicked(View view) {
        int id = view.getId();

        // Only the hidden-posts text reacts here, opening LoginActivity.
        if (id == se.fenvefen.tws.store.R.id.txtHiddenPosts) {
            this.startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A neighbouring index is handed to the pager before savedPosition itself: the one before
        // when savedPosition is the last page, otherwise the one after. With 5 pages,
        // savedPosition 4 gives 3 then 4, and savedPosition 1 gives 2 then 1.
        final int savePosition = this.savedPosition;
        if (this.pages != null) {
            final int pos = savePosition == this.pages.size() - 1 ? savePosition - 1 : savePosition + 1;
            this.pager.b(pos, false);
            this.pager.b(savePosition, false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        this.setContentView(se.fenvefen.tws.store.R.layout.activity_main);
        this.y().a(this, this.backCallback);
        final AtomicBoolean configStarted = PanelHost.configStarted;
        AppInitializer.initialize(this);
        // Start state matches what search resets to: 750 as the total, page 1, nothing pending and
        // no load in progress.
        this.pages = new ArrayList(750);
        this.searchTags = new ArrayList();
        this.menuPopup = null;
        this.taskRunner = TaskRunner.getInstance();
        this.isLoading = new AtomicBoolean(false);
        this.resultsReady = new AtomicBoolean(false);
        this.nextLoadIndex = new AtomicInteger(0);
        this.currentPage = 1;
        this.pendingPage = 0;
        this.totalPostCount = 750;
        this.lastLoadedIndex = new AtomicInteger(-1);
        this.isResultsPending = false;
        this.selectedPosts = new LinkedHashSet();
        this.settings = new AppPreferences((Context) this);
        filtersEnabled = this.settings.usesE621Host();
        searchSuggestionsEnabled = this.settings.getPrefs().getBoolean("search_suggestions", true);
        // Page size defaults to 75 and is read again by every search.
        this.postsPerPage = this.settings.getPrefs().getInt("search_posts_count", 75);
        this.pager = this.<ViewPager2>findViewById(se.fenvefen.tws.store.R.id.recyclerViewPager);
        this.menuButton = this.<ImageButton>findViewById(se.fenvefen.tws.store.R.id.btnMenu);
        this.pageNumberText = this.<TextView>findViewById(se.fenvefen.tws.store.R.id.txtPageNr);
        this.hiddenPostsText = this.<TextView>findViewById(se.fenvefen.tws.store.R.id.txtHiddenPosts);
        this.hiddenPostsText.setVisibility(View.GONE);
        this.progressBar = this.<ProgressBar>findViewById(se.fenvefen.tws.store.R.id.progressBar);
        this.swipeRefresh = this.<RefreshLayout>findViewById(se.fenvefen.tws.store.R.id.swipeRefreshLayout);
        this.bottomNav = this.<BottomNavigationView>findViewById(se.fenvefen.tws.store.R.id.bottom_nav);
        this.coordinatorLayout = this.<CoordinatorLayout>findViewById(se.fenvefen.tws.store.R.id.coordinatorLayout);

        // Pull-to-refresh is only enabled when grid_refresh is on (off by default); onResume
        // rereads it.
        if (this.swipeRefresh != null && this.settings != null) {
            this.swipeRefresh.setEnabled(this.settings.getPrefs().getBoolean("grid_refresh", false));
        }

        androidx.lifecycle.p0_2.i.f.a(AppLifecycleObserver.create(this));

        // The page label starts out formatted with the page size.
        this.pageNumberText.setText(this.getString(se.fenvefen.tws.store.R.string.main_page_nr, this.postsPerPage));
        this.pageNumberText.setOnClickListener(new MainClickListener(this, 2));

        final SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        this.searchView = this.<MySearchView>findViewById(se.fenvefen.tws.store.R.id.searchView);

        // Searchable info is only set when both the search service and this component's searchable
        // configuration exist.
        if (searchManager != null) {
            final SearchableInfo searchableInfo = searchManager.getSearchableInfo(this.getComponentName());
            if (searchableInfo != null) {
                this.searchView.setSearchableInfo(searchableInfo);
            }
        }

        this.searchView.setSubmitButtonEnabled(true);
        this.searchView.setQueryRefinementEnabled(true);

        final int searchImeOptions = this.searchView.getImeOptions();
        // Extra IME flags are OR'd into the existing options, so flags that were already set stay.
        this.searchView.setImeOptions(searchImeOptions | 268435456);

        this.searchGoButton = this.searchView.<ImageView>findViewById(se.fenvefen.tws.store.R.id.search_go_btn);
        final EditText searchTextBox = this.searchView.<EditText>findViewById(se.fenvefen.tws.store.R.id.search_src_text);
        final int sdkInt = Build.VERSION.SDK_INT;

        // On API 26 and later another flag is OR'd into the text box's own IME options.
        if (sdkInt >= 26) {
            searchTextBox.setImeOptions(searchTextBox.getImeOptions() | 16777216);
        }

        this.searchView.setOnQueryRefineListener(new MainMenuHandler(this, 2));
        this.searchView.setOnQueryTextListener(new ListOptions());
        this.searchGoButton.setOnClickListener(new MainClickListener(this, 0));
        searchTextBox.setOnEditorActionListener(new SearchSubmitListener(this));

        this.searchView.setOnSuggestionListener(new ObjectAdapter(this));

        this.swipeRefresh.setOnRefreshListener(new MainMenuHandler(this, 3));

        this.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        this.pager.setOffscreenPageLimit(2);

        // The adapter reads the same pages list this class fills, so every change to pages must be
        // followed by the matching notify call.
        this.postsAdapter = new PoolsPagerAdapter(this.pages, this.pager);
        this.postsAdapter.hasStableIds = false;

        this.postsAdapter.menuHandler = new MainMenuHandler(this, 8);

        final PageChangeDispatcher pageChangeHelper = new PageChangeDispatcher(this);
        ((ArrayList) this.pager.c.b).add(pageChangeHelper);

        this.pager.setAdapter(this.postsAdapter);
        // Swiping between pages is off in grid-navigate mode, where updateBottomMenu shows the
        // pagination menu instead.
        this.pager.setUserInputEnabled(!this.settings.isGridNavigate());

        final AppBarLayout appBarLayout = this.<AppBarLayout>findViewById(se.fenvefen.tws.store.R.id.app_bar);
        final RelativeLayout toolbar_relative_container = this.<RelativeLayout>findViewById(se.fenvefen.tws.store.R.id.toolbar_relative_container);

        appBarLayout.a(new AppBarAlphaListener(toolbar_relative_container));

        if (sdkInt < 26) {
            e_2.w(this.searchGoButton, this.getString(se.fenvefen.tws.store.R.string.cd_main_search));
        }

        // Start target, lowest to highest priority: the saved last search (only with no extras and
        // search_last_on_start on, which is the default), then launch extras, then a listing link
        // parsed by handleIntent.
        final Bundle bundle = this.getIntent().getExtras();
        final boolean searchAtStart = this.settings.getPrefs().getBoolean("search_last_on_start", true);
        int target = -1;

        if (bundle != null) {
            this.searchView.setQueryText((CharSequence) (bundle.getString("tags", "").trim()));
            target = bundle.getInt("page", -1);
            this.finishOnSearch = bundle.getBoolean("finish", false);
            this.taskMode = bundle.getBoolean("task", false);
            // A launch with noti set asks for the PIN first when PIN unlock is on.
            if (bundle.getBoolean("noti", false) && settings.isConsentPinUnlock()) {
                this.startActivityForResult(new Intent(this, PinCodeActivity.class).putExtra("e", true), 2);
            }
            // In task mode the recents entry is titled with the query.
            if (taskMode) {
                this.setTaskDescription(new ActivityManager.TaskDescription(this.searchView.getQuery().toString()));
            }
        } else if (searchAtStart) {
            this.searchView.setQueryText((CharSequence) this.settings.getPrefs().getString("last_search", "").trim());
            target = this.settings.getPrefs().getInt("last_search_page", -1);
            // An empty saved query always starts at page 1, whatever page was saved.
            if (this.settings.getPrefs().getString("last_search", "").trim().trim().isEmpty()) {
                target = 1;
            }
        }

        // A listing link overrides both page and query; its page can be -1, which searchFrom
        // treats as a fresh search.
        final Pair handled = this.handleIntent(this.getIntent());
        if (handled != null) {
            target = (Integer) handled.first;
            this.searchView.setQueryText((CharSequence) handled.second);
        }

        // PanelHost holds the banner state (the VisibilityFlag banner, its container and whether
        // it is hidden), which onResume and updatePageState check later.
        this.adManager = new PanelHost();
        this.adManager.bannerHidden = false;
        this.adManager.activity = this;
        this.adManager.banner = new VisibilityFlag(this);
        Dispatcher.initAuthState();

        // One-time remote config setup: apply fetch settings, load the XML defaults, then fetch and activate.
        if (PanelHost.configStarted.compareAndSet(false, true)) {
            // configStarted is static, so this block runs once per process however many times the
            // activity is created.
            final ImmediateExecutor immediateExecutor = ImmediateExecutor.INSTANCE;
            AppInitializer.initialize(this.adManager.activity);
            final RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // The minimum fetch interval of 3600 seconds is copied into a second FetchSettings,
            // and that one is applied on the remote config executor.
            final FetchSettings settingsBuilder = new FetchSettings(0);
            final int[] backoffDurations = ConfigFetcher.backoffDurations;
            settingsBuilder.minimumFetchInterval = 3600L;
            final FetchSettings fetchSettings = new FetchSettings(0);
            fetchSettings.minimumFetchInterval = settingsBuilder.minimumFetchInterval;
            Tasks.call(remoteConfig.executor, new SettingsCallable(0, remoteConfig, fetchSettings));
            final Context configContext = remoteConfig.context;
            // Defaults are read straight from the XML resource as key and value pairs inside entry
            // elements.
            final HashMap defaults = new HashMap();
            try {
                final Resources resources = configContext.getResources();
                if (resources != null) {
                    final XmlPullParser xml = resources.getXml(se.fenvefen.tws.store.R.xml.remote_config_defaults);
                    int eventType = xml.getEventType();
                    String tagName = null;
                    String key = null;
                    String value = null;
                    // Walks the parser events: a start tag records its name, text under key or
                    // value is kept, and the end of an entry stores the pair only when both were
                    // seen, then clears them. Any end tag clears the name, so whitespace between
                    // tags is never taken as a value. Example: an entry with key a and value b
                    // gives a=b, and a later entry with key a replaces it.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xml.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (xml.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaults.put(key, value);
                                }
                                key = null;
                                value = null;
                            }
                            tagName = null;
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            if (tagName.equals("key")) {
                                key = xml.getText();
                            } else if (tagName.equals("value")) {
                                value = xml.getText();
                            }
                        }
                        eventType = xml.next();
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // A broken defaults file keeps the entries read so far.
            }

            try {
                final ConfigSnapshotBuilder snapshotBuilder = ConfigSnapshot.newBuilder();
                // The map becomes a JSONObject inside a ConfigSnapshot stored in the defaults
                // cache; on JSONException nothing is stored and the completed task made instead is
                // dropped.
                snapshotBuilder.defaults = new JSONObject(defaults);
                final ConfigSnapshot snapshot = snapshotBuilder.build();
                remoteConfig.defaultsCache.put(snapshot).onSuccessTask(immediateExecutor, new ContinuationStep(9));
            } catch (JSONException e) {
                Tasks.forResult(null);
            }

            final ConfigFetcher fetcher = remoteConfig.fetchHandler;
            // The fetch uses the interval saved in the fetcher's metadata prefs, falling back to
            // ConfigFetcher.defaultMinimumFetchInterval. The custom headers are copied before the
            // fetch-type header is added, so the fetcher's own map is left unchanged.
            final long minimumInterval = fetcher.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", ConfigFetcher.defaultMinimumFetchInterval);
            final HashMap headers = new HashMap(fetcher.customHeaders);
            headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
            // Chain: read the fetched cache, fetch on the fetcher executor, a continuation step,
            // activation on the remote config executor, then CompleteListener on adManager sees
            // the final result.
            fetcher.fetchedCache.get()
                    .continueWithTask(fetcher.executor, new FetchContinuation(fetcher, minimumInterval, headers))
                    .onSuccessTask(immediateExecutor, new ContinuationStep(10))
                    .onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig))
                    .addOnCompleteListener(new CompleteListener(this.adManager, 14));
        }

        this.adManager.container = this.<FrameLayout>findViewById(se.fenvefen.tws.store.R.id.adContainer);
        // The banner is shown when ads_banner_grid3 is on (the default) and otherwise removed from
        // its container; onResume repeats this check.
        if (this.adManager.activity.settings.getPrefs().getBoolean("ads_banner_grid3", true)) {
            this.adManager.banner.prepare();
            this.adManager.banner.show(this.adManager.container, this.adManager.activity);
            this.adManager.bannerHidden = false;
        } else {
            this.adManager.bannerHidden = true;
            this.adManager.banner.remove(this.adManager.container);
        }

        // The donator list is only loaded while the static registry is empty.
        if (DonatorRegistry.donators.isEmpty()) {
            DonateActivity.loadDonators();
        }

        this.adManager.observer = new Toaster(this, 0);

        // Must come after adManager is set, because search calls updatePageState, which reads
        // adManager.
        this.searchFrom(target);

        // Inflates the first bottom menu, since bottomMenuState is still -1.
        this.updateBottomMenu();

        this.bottomNav.setOnNavigationItemSelectedListener(new MainMenuHandler(this, 5));

        // The changelog dialog appears while the stored cpv is below 164; it can't be cancelled,
        // and its OK button goes through DialogClickListener to MainMenuHandler mode 7.
        if (164 > this.settings.getPrefs().getInt("cpv", 0)) {
            final MainMenuHandler changelogHandler = new MainMenuHandler(this, 7);
            if (!isFinishing() && !isDestroyed()) {
                final AlertDialogBuilder builder = new AlertDialogBuilder(this, 0);
                builder.setTitle(this.getString(se.fenvefen.tws.store.R.string.changelog_popup_title));
                builder.params.message = this.getString(se.fenvefen.tws.store.R.string.changelog_popup_content);
                builder.setDismissButton(this.getString(android.R.string.ok), new DialogClickListener(changelogHandler, 7));
                builder.params.cancelable = false;
                builder.show();
            }
        }

        final JobScheduler jobScheduler = (JobScheduler) this.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean jobRunning = false;
        // Looks for a pending job with the fixed id used below, so following sync is scheduled
        // only when absent and cancelled only when present.
        for (final JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
            if (jobInfo.getId() == 94174434) {
                jobRunning = true;
                break;
            }
        }

        final boolean followingEnabled = this.settings.getPrefs().getBoolean("following_enabled", false);

        // Schedules the job when following is on and none is pending, passing the Wi-Fi-only flag
        // and the period in minutes. When following is off but a job is pending, it logs and
        // cancels the job; otherwise it leaves things alone.
        if (followingEnabled && !jobRunning) {
            FollowSync.schedule(
                this,
                this.settings.getPrefs().getBoolean("following_only_wifi", false),
                this.settings.getFollowingPeriodMinutes(),
                false
            );
        } else if (!followingEnabled && jobRunning) {
            CompositeHolder.getLogInstance(this).logMessage("Job cancelled");
            jobScheduler.cancel(94174434);
        }

        // Passes apply false to NewDmailSnackbar; the 5-second throttle still applies.
        refreshAccount(false);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Single-post links finish this screen inside handleIntent and return null, so only
        // listing links reach searchFrom here.
        final Pair handled = this.handleIntent(intent);
        if (handled != null) {
            this.searchView.setQueryText((CharSequence) handled.second);
            this.searchFrom((Integer) handled.first);
        }
    }

    /** Searches the query anew; a positive target page is loaded (with the pages before it) and shown. */
    public final void searchFrom(final int target) {
        // Example: a target of 0 or -1 loads pages 1–3; target 2 loads pages 1–3 with pendingPage
        // 2; target 8 loads pages 1–8.
        if (target <= 0) {
            this.search(true);
        } else {
            this.search(false);
            this.pendingPage = target;
            this.loadPages(1, Math.max(target, 3));
        }
    }

    @Override
    public final void onProvideAssistContent(final AssistContent outContent) {
        super.onProvideAssistContent(outContent);
        // The web URI is the posts listing with the URL-encoded query and currentPage; query 'cat
        // dog' on page 2 gives tags=cat%20dog&page=2.
        outContent.setWebUri(Uri.parse(new StringBuilder().append("https://e621.net/posts?tags=").append(Uri.encode(this.searchView.getQuery().toString())).append("&page=").append(this.currentPage).toString()));
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (this.settings != null) {
            // Saves the current tag list as the last search, or an empty query when there is no
            // list.
            if (this.searchTags != null) {
                this.settings.saveLastSearchTags(this.searchTags);
            } else {
                this.settings.saveLastSearchQuery("");
            }

            // Static flags, pager swiping and the bottom menu are refreshed in case settings
            // changed while the screen was away.
            filtersEnabled = this.settings.usesE621Host();
            searchSuggestionsEnabled = this.settings.getPrefs().getBoolean("search_suggestions", true);
        }

        if (this.settings != null) {
            this.pager.setUserInputEnabled(!this.settings.isGridNavigate());
            this.updateBottomMenu();
        }

        if (this.swipeRefresh != null && this.settings != null) {
            this.swipeRefresh.setEnabled(this.settings.getPrefs().getBoolean("grid_refresh", false));
        }

        final PanelHost panelHost = this.adManager;
        // Same banner check as onCreate; when the banner is shown, m0 mode 12 is also posted to
        // the UI thread for panelHost, as updatePageState does.
        if (panelHost.activity.settings.getPrefs().getBoolean("ads_banner_grid3", true)) {
            panelHost.banner.prepare();
            panelHost.banner.show(panelHost.container, panelHost.activity);
            panelHost.activity.pager.getCurrentItem();
            panelHost.activity.runOnUiThread(new m0(panelHost, 12));
            panelHost.bannerHidden = false;
        } else {
            panelHost.bannerHidden = true;
            panelHost.banner.remove(panelHost.container);
        }

        // Pending tags are appended with a space after each: query 'cat' plus ['dog', 'red']
        // becomes 'cat dog red '. The text is only set, no search starts, and the shared list is
        // cleared.
        if (!pendingTags.isEmpty() && this.searchView != null) {
            final StringBuilder p1 = new StringBuilder();

            for (final Object pendingTag : pendingTags) {
                p1.append((String) pendingTag).append(" ");
            }

            this.searchView.setQueryText(this.searchView.getQuery().toString() + " " + p1.toString());
            pendingTags.clear();
        }
    }

    @Override
    public final void onStop() {
        // The pager index is 0-based, so index 0 is saved as page 1; onCreate reads it back as
        // last_search_page.
        this.settings.saveLastSearchPage(pager.getCurrentItem() + 1, true);
        super.onStop();
    }

    public void onViewClicked(View view) {
        // Every click handled here first hides the keyboard and takes focus away from the search
        // box.
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        this.searchView.clearFocus();

        int id = view.getId();

        if (id == se.fenvefen.tws.store.R.id.btnMenu) {
            // The popup is built once and reused; on each open only its logged-in and logged-out
            // groups are toggled, so they match the current credentials.
            if (this.menuPopup == null) {
                final ThemedContext wrapper = new ThemedContext(this, se.fenvefen.tws.store.R.style.PopupMenu);
                this.menuPopup = new PopupMenuHelper(wrapper, menuButton);
                this.menuPopup.getInflater().inflate(se.fenvefen.tws.store.R.menu.menu_main, (MenuModel) this.menuPopup.menu);
                this.menuPopup.listener = new MainMenuHandler(this, 0);
            }

            final MenuModel menu = (MenuModel) this.menuPopup.menu;
            final boolean loggedIn = this.settings.hasCredentials();
            menu.setGroupVisible(se.fenvefen.tws.store.R.id.groupLoggedIn, loggedIn);
            menu.setGroupVisible(se.fenvefen.tws.store.R.id.groupNotLoggedIn, !loggedIn);
            this.menuPopup.show();
        }
    }

    public final void updateBottomMenu() {
        // Swiping follows the same setting, whichever menu is chosen.
        boolean scrollable = !settings.isGridNavigate();

        int newState = 1;
        int menuRes;
        // Selection beats navigation mode: any selected post shows the selection menu (state 0);
        // otherwise grid-navigate gives pagination (1) and everything else gets the normal menu
        // (2).
        if (this.selectedPosts.size() > 0) {
            newState = 0;
            menuRes = se.fenvefen.tws.store.R.menu.menu_main_bottom_selected;
        } else if (this.settings.isGridNavigate()) {
            menuRes = se.fenvefen.tws.store.R.menu.menu_main_bottom_pagination;
        } else {
            newState = 2;
            menuRes = se.fenvefen.tws.store.R.menu.menu_main_bottom;
        }

        // The menu is cleared and reinflated only when the state changes, so repeated calls, such
        // as one from each selectPost, cost little.
        if (bottomMenuState != newState) {
            this.bottomNav.getMenu().clear();
            this.bottomNav.b(menuRes);

            bottomMenuState = newState;
        }

        this.pager.setUserInputEnabled(scrollable);
    }

    public final void showGoToPageDialog(final int pageIndex) {
        // Does nothing once the activity is finishing or destroyed, so no dialog is built for a
        // dead window.
        if (isFinishing() || isDestroyed()) return;

        // The value is stored as totalPostCount and the label is refreshed for the current pager
        // page before any dialog decision.
        this.totalPostCount = pageIndex;
        this.updatePageState(this.pager.getCurrentItem() + 1);

        // The dialog only follows while the progress bar is visible, and the bar is hidden first;
        // a call with the bar already hidden only updates the label.
        if (this.progressBar.getVisibility() != View.VISIBLE) return;
        this.progressBar.setVisibility(View.GONE);

        // A positive value offers a number field whose Go button hands the text, the value and
        // this activity to DialogChoiceListener; zero or less shows the error dialog instead.
        if (pageIndex > 0) {
            final int mCurrentPage = this.currentPage;
            AlertDialogBuilder builder = new AlertDialogBuilder(MainActivity.this, 0);
            builder.setTitle(this.getString(se.fenvefen.tws.store.R.string.main_dialog_go_to_page_title));
            builder.params.message = this.getString(se.fenvefen.tws.store.R.string.main_dialog_go_to_page_message, mCurrentPage, pageIndex);

            final EditText editText = new EditText(this);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            builder.setView(editText);
            builder.setPositiveButton(this.getString(se.fenvefen.tws.store.R.string.go), new DialogChoiceListener(editText, pageIndex, this));
            builder.setNegativeButton(this.getString(se.fenvefen.tws.store.R.string.cancel), null);
            builder.show();
        } else {
            Navigator.showErrorDialog(this, this.getString(se.fenvefen.tws.store.R.string.error), this.getString(se.fenvefen.tws.store.R.string.main_dialog_go_to_page_error));
        }
    }

    public final void updatePageState(int pageNo) {
        // Page numbers below 1 are clamped to 1, so currentPage never drops under 1.
        pageNo = Math.max(pageNo, 1);

        currentPage = pageNo;

        // Multiplier taken from the first page manager's pageIndex, or 1 when nothing is loaded.
        final int pageIndex = !pages.isEmpty() ? ((PostListManager) pages.get(0)).pageIndex : 1;
        final int index = pageNo - 1;
        // Range of post numbers on the page. Example: 75 per page, page 2 and multiplier 1 give
        // first 75*1*1+1 = 76 and last 75+76-1 = 150.
        final int firstItem = postsPerPage * index * pageIndex + 1;
        final int lastOnPage = postsPerPage + firstItem - 1;

        int totalPosts = this.totalPostCount;
        // The total is shown as '?' when it is zero or less.
        String totalPostsText = totalPosts <= 0 ? "?" : String.valueOf(totalPosts);

        int totalCount;
        int pendingCount;
        int activeCount;

        // Counters come from the page manager at index when that page is loaded, and are all zero
        // otherwise. An IndexOutOfBoundsException here is logged and the whole update is skipped,
        // banner included.
        if (pages != null && pages.size() > index) {
            try {
                PostListManager manager = (PostListManager) pages.get(index);
                totalCount = manager.totalCount;
                pendingCount = manager.pending.size();
                activeCount = manager.inFlight;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                f_2.v(e);
                return;
            }
        } else {
            totalCount = 0;
            pendingCount = 0;
            activeCount = 0;
        }

        // The labels are set on the UI thread through PageStatusUpdater, so the values computed
        // above can come from any thread.
        runOnUiThread(new PageStatusUpdater(this, totalCount, pendingCount, activeCount, pageNo, totalPostsText, firstItem, lastOnPage));

        final PanelHost panelHost = this.adManager;
        // The banner refresh is posted only when the banner is shown and pageNo is within the
        // loaded pages.
        if (!panelHost.bannerHidden && pageNo > 0 && pageNo <= panelHost.activity.pages.size()) {
            panelHost.activity.runOnUiThread(new m0(panelHost, 12));
        }
    }

    public final void search(boolean flag) {
        // taskRunner.reset(0) runs first, before any early return.
        this.taskRunner.reset(0);

        String query;
        // With search_history on (the default), the raw query titles the task in task mode and,
        // when it isn't blank, is saved to recent suggestions.
        if (this.settings.getPrefs().getBoolean("search_history", true)) {
            query = this.searchView.getQuery().toString();

            if (this.taskMode) {
                this.setTaskDescription(new ActivityManager.TaskDescription(query));
            }

            if (!query.trim().isEmpty()) {
                final SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "se.fenvefen.tws.store.RecentSearchesProvider", 3);
                suggestions.saveRecentQuery(query, null);
            }
        }

        this.postsPerPage = this.settings.getPrefs().getInt("search_posts_count", 75);
        this.searchTags = new ArrayList();

        // Tags come from splitting the trimmed query on single spaces and dropping empties: '  cat
        // dog ' gives [cat, dog].
        query = this.searchView.getQuery().toString().trim();

        final String[] split = query.split(" ");

        for (final String tag : split) {
            if (!tag.trim().isEmpty()) {
                this.searchTags.add(tag);
            }
        }

        this.settings.saveLastSearchQuery(query);

        for (Object tagObj : this.searchTags) {
            final String tag = (String) tagObj;

            // Only tags starting with 'pool:' and longer than that prefix are checked as pool
            // links.
            if ((!tag.startsWith("pool:") && !tag.contains(" pool:")) || tag.equals("pool:")) {
                continue;
            }

            // 'pool:12' opens PoolActivity with id 12; a non-numeric id is logged and the next tag
            // is tried.
            final String[] parts = tag.trim().split(":");

            if (parts.length > 0) {
                try {
                    final int poolId = Integer.parseInt(parts[1]);
                    this.startActivity(new Intent(this, PoolActivity.class).putExtra("i", poolId));
                } catch (final NumberFormatException e) {
                    f_2.v(e);
                    continue;
                }

                // Once a pool is opened the method returns without resetting counters or pages, so
                // the current results stay; with finishOnSearch set, this screen also closes.
                if (this.finishOnSearch) {
                    this.finish();
                }

                return;
            }
        }

        boolean isFavouriteSearch = false;

        // Favourites mode needs exactly one tag 'fav:NAME' with a non-empty NAME that matches,
        // ignoring case, the stored username of a logged-in user. 'fav:Bob' with user 'bob'
        // qualifies; 'fav:' alone or two tags do not.
        if (this.searchTags.size() == 1
                && ((String) this.searchTags.get(0)).startsWith("fav:")
                && ((String) this.searchTags.get(0)).length() > 4) {
            final String requestedFavouriteUser = ((String) this.searchTags.get(0)).substring(4).trim();

            if (this.settings.hasCredentials()
                && this.settings.getUsername() != null
                && this.settings.getUsername().equalsIgnoreCase(requestedFavouriteUser)) {
                isFavouriteSearch = true;
            }
        }

        // Switching mode in either direction drops favouritesPopup so it is rebuilt for the new
        // mode.
        if (isFavouriteSearch) {
            if (!this.favouritesMode) {
                this.favouritesPopup = null;
                this.favouritesMode = true;
            }
        } else if (this.favouritesMode) {
            this.favouritesPopup = null;
            this.favouritesMode = false;
        }

        // Resets the load counters and page numbers to the same start values as onCreate; the
        // loadPages call below relies on nextLoadIndex being 0 and isLoading being false.
        this.isLoading.set(false);
        this.nextLoadIndex.set(0);
        this.resultsReady.set(false);
        this.lastLoadedIndex.set(-1);
        this.isResultsPending = false;
        this.totalPostCount = 750;
        this.currentPage = 1;
        this.pendingPage = 0;
        this.updatePageState(1);
        // The go button is dimmed and disabled, and MainRunnable mode 1 is posted on a Handler for
        // the current thread's looper to run 1000 ms later.
        this.searchGoButton.setEnabled(false);
        this.searchGoButton.setAlpha(0.5F);

        final Handler handler = new Handler();
        handler.postDelayed(new MainRunnable(this, 1), 1000L);

        // The size is taken before clearing so the adapter can be told exactly which range went
        // away; an empty list sends no notice.
        final int currentSize = this.pages.size();

        this.pages.clear();
        if (currentSize > 0) {
            this.postsAdapter.notifyItemRangeRemoved(0, currentSize);
        }

        // With flag true pages 1–3 are requested here; with false the caller requests its own
        // range.
        if (flag) {
            this.loadPages(1, 3);
        }

        this.updatePageState(1);

        // With tags present, LatestPageTask runs on AsyncTask's thread pool with the tag list,
        // settings and page size.
        if (!this.searchTags.isEmpty()) {
            this.progressBar.setVisibility(View.VISIBLE);
            new LatestPageTask(this, this.searchTags, this.settings, this.postsPerPage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        this.progressBar.setVisibility(View.GONE);
    }

    public final void updateFilterMenu(final MenuModel menu, final boolean reloadWhenEnabled) {
        final MenuItem ratingE = menu.findItem(se.fenvefen.tws.store.R.id.filter_rating_e);
        final MenuItem ratingQ = menu.findItem(se.fenvefen.tws.store.R.id.filter_rating_q);
        final MenuItem ratingS = menu.findItem(se.fenvefen.tws.store.R.id.filter_rating_s);

        // The rating filter is a bit set: 1 for e, 2 for q, 4 for s. Example: 5 checks e, leaves q
        // unchecked and has s on.
        final int savedRatings = this.settings.getFilterRating();
        ratingE.setChecked((savedRatings & 1) != 0);
        ratingQ.setChecked((savedRatings & 2) != 0);
        final boolean safeEnabled = (savedRatings & 4) != 0;
        final boolean usesE621 = this.settings.usesE621Host();
        // The rating group is only visible when usesE621Host is true.
        menu.findItem(se.fenvefen.tws.store.R.id.filter_rating).setVisible(usesE621);

        // When s is on, or usesE621Host is false, s is checked and the rating is saved back with s
        // true and the current q and e.
        if (safeEnabled || !usesE621) {
            ratingS.setChecked(true);
            this.settings.saveFilterRating(true, ratingQ.isChecked(), ratingE.isChecked());
        }

        final MenuItem typeAll = menu.findItem(se.fenvefen.tws.store.R.id.filter_type_all);
        final MenuItem typeImages = menu.findItem(se.fenvefen.tws.store.R.id.filter_type_images);
        final MenuItem typeVideos = menu.findItem(se.fenvefen.tws.store.R.id.filter_type_videos);
        final MenuItem typeGifs = menu.findItem(se.fenvefen.tws.store.R.id.filter_type_gifs);

        // Type and order each clear all their items and then check the one matching the stored
        // value 0–3; any other value leaves none checked.
        typeAll.setChecked(false);
        typeImages.setChecked(false);
        typeVideos.setChecked(false);
        typeGifs.setChecked(false);

        switch (this.settings.getFilterType()) {
            case 0:
                typeAll.setChecked(true);
                break;
            case 1:
                typeImages.setChecked(true);
                break;
            case 2:
                typeVideos.setChecked(true);
                break;
            case 3:
                typeGifs.setChecked(true);
                break;
            default:
                break;
        }

        final MenuItem orderNewest = menu.findItem(se.fenvefen.tws.store.R.id.filter_order_by_newest);
        final MenuItem orderOldest = menu.findItem(se.fenvefen.tws.store.R.id.filter_order_by_oldest);
        final MenuItem orderScore = menu.findItem(se.fenvefen.tws.store.R.id.filter_order_by_score);
        final MenuItem orderFavourites = menu.findItem(se.fenvefen.tws.store.R.id.filter_order_by_favs);

        orderNewest.setChecked(false);
        orderOldest.setChecked(false);
        orderScore.setChecked(false);
        orderFavourites.setChecked(false);

        switch (this.settings.getFilterOrder()) {
            case 0:
                orderNewest.setChecked(true);
                break;
            case 1:
                orderOldest.setChecked(true);
                break;
            case 2:
                orderScore.setChecked(true);
                break;
            case 3:
                orderFavourites.setChecked(true);
                break;
            default:
                break;
        }

        // With reloadWhenEnabled set, each loaded page manager reapplies the current rating, type
        // and order; null entries are skipped.
        if (reloadWhenEnabled && this.pages != null) {
            for (final Object page : this.pages) {
                final PostListManager adapter = (PostListManager) page;
                if (adapter != null) {
                    adapter.applyFilter(this.settings.getFilterRating(), this.settings.getFilterType(), this.settings.getFilterOrder(), false);
                }
            }
        }
    }

    public final void showBottomNav(final boolean visible) {
        // Skipped when the activity is going away or has no bottom bar.
        if (isFinishing() || isDestroyed() || this.bottomNav == null) return;

        final CoordinatorParams params = (CoordinatorParams) this.bottomNav.getLayoutParams();

        // Makes sure the bar's layout params carry a behaviour, adding
        // HideBottomViewOnScrollBehavior if none is set.
        if (params.behavior == null) {
            params.setBehavior(new HideBottomViewOnScrollBehavior());
        }

        // DispatchTask mode 21 gets the activity and the params; it is posted after 800 ms when
        // visible is true and at once otherwise.
        this.bottomNav.postDelayed(new DispatchTask(21, this, params), visible ? 800L : 0L);
    }

}
