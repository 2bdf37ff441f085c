/*
 * Dispatches MainActivity's menu and action callbacks from a single object. a(MenuItem) handles
 * toolbar items: saved searches, the filter popup, paging and selection actions. onMenuItemClick
 * handles the overflow menu, mostly by starting other activities with tag, type or user extras.
 * b(), c() and openRandomPost cover download, refresh and random-post callbacks. Everything works
 * through the MainActivity passed in, reading and writing its fields (pager, pages, settings,
 * searchTags, popups) directly. Downloads can start from a(), from c() when it gets true, and from
 * b() with kind 1.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.mikepenz.aboutlibraries.ui.LibsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import q.h2_2;

import app.zaldetro.model.Pool2;
import app.zaldetro.model.Post;
import app.zaldetro.model.PostListManager;
import app.registry.DonatorRegistry;
import app.listeners.PostLoadedListener;
import dialogs.PurchaseCallback;
import app.post.LatestPageTask;
import app.post.PostsPageRequest;
import ui.Toaster;
import navigation.Navigator;

import se.fenvefen.tws.AboutActivity;
import se.fenvefen.tws.BrowsePoolsActivity;
import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.BrowseTagsActivity;
import se.fenvefen.tws.ChangelogActivity;
import se.fenvefen.tws.DonateActivity;
import se.fenvefen.tws.DownloadManagerActivity;
import se.fenvefen.tws.FollowingPostActivity;
import se.fenvefen.tws.LoginActivity;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.NewsActivity;
import se.fenvefen.tws.PopularActivity;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.ProfileActivity;
import se.fenvefen.tws.SavedSearchesActivity;
import se.fenvefen.tws.settings.SettingsActivity;
import se.fenvefen.tws.store.R;
import se.fenvefen.tws.views.CustomSwipeRefreshLayout;

/**
 * One handler object serves several listener roles. `kind` matters only in b(): 1 starts a
 * download, 3 refreshes the grid, and any other value writes the "cpv" preference.
 */
public final class MainMenuHandler implements h2_2, PurchaseCallback, EmptyMarker, swipe.SwipeRefreshCallback, PostLoadedListener, oa.d_2, g.b_2 {
    public final int kind;
    public final MainActivity activity;

    public MainMenuHandler(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public void a(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        MainActivity activity = this.activity;
        if (itemId == R.id.saved_searches) {
            Intent intent = new Intent(activity, SavedSearchesActivity.class);
            // The current search goes to saved searches as a Pool2 whose first value is the pager
            // position plus one, so page index 0 is sent as 1.
            Pool2 pool2 = new Pool2(activity.pager.getCurrentItem() + 1, null, activity.searchTags);
            intent.putExtra("search", pool2);
            activity.startActivityForResult(intent, 53);
        } else if (itemId == R.id.filter) {
            // The filter popup is built once and kept on the activity. The title of the "newest"
            // item is chosen from favouritesMode at that moment and is not changed on later opens,
            // whereas updateFilterMenu runs on every open.
            if (activity.favouritesPopup == null) {
                themed.ThemedContext themedContext = new themed.ThemedContext(activity, R.style.PopupMenu);
                activity.favouritesPopup = new popup.PopupMenuHelper(themedContext, activity.menuButton);
                activity.favouritesPopup.o().inflate(R.menu.menu_main_filter, (core.MenuModel) activity.favouritesPopup.c);
                core.MenuModel menu = (core.MenuModel) activity.favouritesPopup.c;
                menu.findItem(R.id.filter_order_by_newest).setTitle(activity.favouritesMode ? R.string.filter_order_by_date_faved : R.string.filter_order_by_newest);
                activity.favouritesPopup.f = new com.applovin.impl.sdk.ad.f_2(5, activity, menu);
            }
            activity.updateFilterMenu((core.MenuModel) activity.favouritesPopup.c, true);
            activity.favouritesPopup.s();
        } else if (itemId == R.id.favourites) {
            // Without stored credentials, the login screen opens instead of the favourites search.
            if (activity.settings.hasCredentials()) {
                activity.startActivity(new Intent(activity, MainActivity.class).putExtra("tags", "fav:" + activity.settings.getUsername()));
            } else {
                activity.startActivityForResult(new Intent(activity, LoginActivity.class), 50);
            }
        } else if (itemId == R.id.previous) {
            ViewPager2 pager = activity.pager;
            // pager.b receives the index one below the current item; nothing here checks the lower
            // bound.
            pager.b(pager.getCurrentItem() - 1, true);
        } else if (itemId == R.id.next) {
            ViewPager2 pager = activity.pager;
            pager.b(pager.getCurrentItem() + 1, true);
        } else if (itemId == R.id.selected_clear) {
            activity.clearSelection();
        } else if (itemId == R.id.selected_download) {
            // On API level 29 and above the download starts with no storage permission check.
            // Below that, it starts at once only if checkSelfPermission returns 0.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.startDownload();
            } else {
                result.ResultLauncher launcher = activity.resultLauncher;
                if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    activity.startDownload();
                } else {
                    // The info dialog appears only when the system says no rationale should be
                    // shown. The permission request follows in both cases: through the result
                    // launcher when the activity has one, otherwise through requestPermissions.
                    if (!activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Navigator.showInfoDialog(activity, activity.getString(R.string.permission_required), activity.getString(R.string.permission_required_storage));
                    }
                    if (launcher != null) {
                        launcher.g0("android.permission.WRITE_EXTERNAL_STORAGE");
                    } else {
                        activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                    }
                }
            }
        } else if (itemId == R.id.selected_select_all && activity.pages.size() > 0) {
            PostListManager postListManager = (PostListManager) activity.pages.get(activity.pager.getCurrentItem());
            postListManager.setAllSelected(true);
            // After the manager marks everything selected, each displayed post is also registered
            // with the activity through selectPost.
            Iterator iterator = postListManager.displayed.iterator();
            while (iterator.hasNext()) {
                activity.selectPost((Post) iterator.next());
            }
        }
    }

    @Override
    public void b() {
        switch (this.kind) {
            case 1:
                this.activity.startDownload();
                return;
            case 3:
                // Pull to refresh: the layout's refresh end (AnimationEndHandler kind 1) repeats the
                // search and stops the spinner a second later.
                CustomSwipeRefreshLayout layout = (CustomSwipeRefreshLayout) this.activity.swipeRefresh;
                // Both flags are set on the layout before the end handler is called directly with
                // a null animation, so the refresh path runs at once instead of waiting for an
                // animation.
                layout.refreshing = layout.notifyOnRefresh = true;
                new AnimationEndHandler(layout, 1).onAnimationEnd(null);
                return;
            default:
                MainActivity mainActivity = this.activity;
                mainActivity.settings.getPrefsEditor().putInt("cpv", 164).apply();
                return;
        }
    }

    @Override
    public void c(Object obj) {
        // The delivered object is unboxed as a Boolean; the download starts only for true.
        Boolean bool = (Boolean) obj;
        MainActivity activity = this.activity;
        activity.getClass();
        if (bool.booleanValue()) {
            activity.startDownload();
        }
    }

    @Override
    public void openRandomPost(Post post) {
        // The one-element list and the current search tags are handed to PostActivity through its
        // static fields, set before startActivity. The intent itself carries only the "rand" flag.
        ArrayList arrayList = new ArrayList();
        arrayList.add(post);
        PostActivity.pendingPosts = arrayList;
        MainActivity mainActivity = this.activity;
        PostActivity.pendingExtras = mainActivity.searchTags;
        mainActivity.startActivity(new Intent(mainActivity, PostActivity.class).putExtra("rand", true));
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        MainActivity activity = this.activity;
        if (itemId == R.id.login) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 50);
            return true;
        } else if (itemId == R.id.logout) {
            // Logging out saves null credentials and drops the activity's cached menu popup
            // reference.
            activity.settings.saveCredentials(null, null);
            activity.menuPopup = null;
            return true;
        } else if (itemId == R.id.settings) {
            activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 51);
            return true;
        } else if (itemId == R.id.go_to_page) {
            // The go-to-page dialog opens with the known total whenever a load is running, the
            // search is empty, or the total is not 750. Only an idle, non-empty search with
            // exactly 750 posts runs LatestPageTask on the thread pool instead. Both paths show
            // the progress bar first.
            if (activity.isLoading.get() || activity.searchTags.isEmpty() || activity.totalPostCount != 750) {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.showGoToPageDialog(activity.totalPostCount);
            } else {
                activity.progressBar.setVisibility(View.VISIBLE);
                new LatestPageTask(activity, activity.searchTags, activity.settings, activity.postsPerPage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            return true;
        } else if (itemId == R.id.my_favourites) {
            // Favourites, upvotes and own posts all reopen MainActivity with a prefixed tag search
            // built from the stored username. For example, user "x" gives "fav:x", "votedup:x" or
            // "user:x".
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("tags", "fav:" + activity.settings.getUsername()));
            return true;
        } else if (itemId == R.id.my_upvotes) {
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("tags", "votedup:" + activity.settings.getUsername()));
            return true;
        } else if (itemId == R.id.my_posts) {
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("tags", "user:" + activity.settings.getUsername()));
            return true;
        } else if (itemId == R.id.my_sets) {
            activity.startActivity(new Intent(activity, BrowseSetsActivity.class).putExtra("c", activity.settings.getUsername()));
            return true;
        } else if (itemId == R.id.my_dmail) {
            // The toast is shown before refreshAccount(true) is called.
            Toaster.get(activity).show(activity.getString(R.string.main_dmail_checking), false);
            activity.refreshAccount(true);
            return true;
        } else if (itemId == R.id.popular_by_day) {
            // PopularActivity receives type 0, 1 or 2 for the day, week or month item.
            activity.startActivity(new Intent(activity, PopularActivity.class).putExtra("type", 0));
            return true;
        } else if (itemId == R.id.popular_by_week) {
            activity.startActivity(new Intent(activity, PopularActivity.class).putExtra("type", 1));
            return true;
        } else if (itemId == R.id.popular_by_month) {
            activity.startActivity(new Intent(activity, PopularActivity.class).putExtra("type", 2));
            return true;
        } else if (itemId == R.id.about) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
            return true;
        } else if (itemId == R.id.browse_pools) {
            activity.startActivity(new Intent(activity, BrowsePoolsActivity.class));
            return true;
        } else if (itemId == R.id.browse_sets) {
            activity.startActivity(new Intent(activity, BrowseSetsActivity.class));
            return true;
        } else if (itemId == R.id.changelog) {
            activity.startActivity(new Intent(activity, ChangelogActivity.class));
            return true;
        } else if (itemId == R.id.licences) {
            pe.d_2 libsBuilder = new pe.d_2();
            Boolean bool = Boolean.TRUE;
            libsBuilder.e = bool;
            libsBuilder.f = true;
            libsBuilder.u = "Licenses";
            libsBuilder.h = bool;
            libsBuilder.i = true;
            libsBuilder.k = bool;
            libsBuilder.l = true;
            libsBuilder.m = bool;
            libsBuilder.n = true;
            Intent intent = new Intent(activity, LibsActivity.class);
            intent.putExtra("data", libsBuilder);
            // The title travels twice: once inside the builder, and once as a separate extra that
            // is added only when it is non-null. Here it is always "Licenses".
            String title = libsBuilder.u;
            if (title != null) {
                intent.putExtra("ABOUT_LIBRARIES_TITLE", title);
            }
            // Edge-to-edge layout and search are switched off through their own extras.
            intent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", false);
            intent.putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", false);
            intent.addFlags(268435456);
            activity.startActivity(intent);
            return true;
        } else if (itemId == R.id.translate) {
            activity.adManager.getClass();
            remote.RemoteConfig remoteConfig = remote.RemoteConfig.a();
            // Literal backslash-n pairs in the remote text become real newlines before Linkify
            // adds the link spans.
            SpannableString spannableString = new SpannableString(remoteConfig.b("translate_text").replace("\\n", "\n"));
            Linkify.addLinks(spannableString, 15);
            dialogs.AlertDialogBuilder builder = new dialogs.AlertDialogBuilder(activity, 0).o(activity.getString(R.string.menu_translate_title));
            builder.a.g = spannableString;
            app.ui.AlertDialogHandle dialog = builder.m(R.string.open, new DialogClickListener(activity, 3)).j(android.R.string.cancel, null).create();
            dialog.show();
            // Make the links in the message clickable
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            return true;
        } else if (itemId == R.id.go_to_random_post) {
            // A new handler with kind 4 is passed as the listener. Kind only matters in b(), where
            // 4 falls to the default branch.
            PostsPageRequest.loadRandomPost(activity.settings, activity, new MainMenuHandler(activity, 4), activity.searchTags);
            return true;
        } else if (itemId == R.id.news) {
            activity.startActivity(new Intent(activity, NewsActivity.class));
            return true;
        } else if (itemId == R.id.browse_tags) {
            // Tag browsing opens only on the e621 host, but the item is reported as handled on any
            // host.
            if (activity.settings.usesE621Host()) {
                activity.startActivity(new Intent(activity, BrowseTagsActivity.class));
            }
            return true;
        } else if (itemId == R.id.my_profile) {
            activity.startActivity(new Intent(activity, ProfileActivity.class));
            return true;
        } else if (itemId == R.id.go_to_user) {
            dialogs.AlertDialogBuilder builder = new dialogs.AlertDialogBuilder(activity, 0).o(activity.getString(R.string.main_dialog_go_to_user_title));
            String message = activity.getString(R.string.main_dialog_go_to_user_message);
            builder.a.g = message;
            // The typed name is read by ActionDialogListener kind 7 when Go is pressed. Cancel has
            // no listener.
            EditText editText = new EditText(activity);
            editText.setInputType(1);
            ui.DialogBuilder dialogBuilder = builder.setView(editText);
            dialogBuilder.f(activity.getString(R.string.go), new ActionDialogListener(7, editText, activity));
            dialogBuilder.d(activity.getString(R.string.cancel), null);
            dialogBuilder.g();
            return true;
        } else if (itemId == R.id.send_feedback) {
            Intent intent2 = new Intent("android.intent.action.SENDTO");
            intent2.setData(Uri.parse("mailto:feedback@mail.example"));
            intent2.putExtra("android.intent.extra.SUBJECT", "TWS feedback - play 164, beta-4.15.1");
            intent2.putExtra("android.intent.extra.TEXT", "Feedback for TWS: ");
            intent2.addFlags(268435456);
            // Sending is attempted only when some activity resolves the intent. Otherwise a toast
            // says no email client exists, and the item still counts as handled.
            if (intent2.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent2);
                return true;
            }
            Toast.makeText(activity, "There is no email client installed.", 0).show();
            return true;
        } else if (itemId == R.id.downloads) {
            activity.startActivity(new Intent(activity, DownloadManagerActivity.class));
            return true;
        } else if (itemId == R.id.following_posts) {
            activity.startActivity(new Intent(activity, FollowingPostActivity.class));
            return true;
        } else {
            // Any other id goes to the donation check. Only the donate item opens DonateActivity,
            // through the registry's activity; every unmatched id returns false, leaving the click
            // unhandled.
            DonatorRegistry donatorRegistry = activity.adManager;
            donatorRegistry.getClass();
            if (menuItem.getItemId() == R.id.donate) {
                donatorRegistry.activity.startActivity(new Intent(donatorRegistry.activity, DonateActivity.class));
                return true;
            }
            return false;
        }
    }
}
