/*
 * Shows a user's profile. It finds which user to show from a VIEW link, an extra or the saved
 * settings, starts a background UserFetchTask with this activity passed as its ProfileListener,
 * and renders the result as HTML-formatted text. onCreate must take its normal branch first,
 * because only that branch looks up the views that showDmailStatus, onNewIntent and onViewClicked
 * write to. A profile handed to showDmailStatus is kept in the profile field, and the favourites
 * and uploads menu items do nothing until that field is non-null. Refresh and new links reuse the
 * same sequence: show the spinner, clear the text, then fetch.
 */
package se.fenvefen.tws;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;

import app.callbacks.ClickHandler;
import app.callbacks.SampleUrlFetchTask;
import app.callbacks.UserFetchTask;

import app.zaldetro.model.Donator;
import app.zaldetro.model.UserProfile;

import base.BaseActivity;

import app.settings.AppPreferences;

import app.listeners.ProfileListener;

import se.fenvefen.tws.store.R;

import theme.ThemeHelper;

import ui.Toaster;

import actionbar.ActionBarHelper;

import messages.MessageUtil;

public class ProfileActivity extends BaseActivity implements ProfileListener {
    public static final int mode = 0;
    public ActionBarHelper actionBar;
    public TextView contentView;
    public ImageView imageBackground;

    public LinearLayout errorLayout;
    public ProgressBar progressBar;
    /**
     * Last value handed to showDmailStatus. It is null until then, and null again after a failed
     * load; the menu actions read its name.
     */
    public UserProfile profile;
    public AppPreferences settings;
    /**
     * Name passed to each fetch. It is set in onCreate and replaced by onNewIntent when a new link
     * arrives.
     */
    public String userName;
    public TextView usernameView;

    // Returns the user name from a VIEW link, asking for the PIN first when required.
    public final String getUserFromIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if (!"android.intent.action.VIEW".equals(action)) {
            return null;
        }
        // The PIN screen is only launched here, not waited for, so the method still returns the
        // link's name at once. onActivityResult closes this activity if that request, code 2,
        // comes back with result 23.
        if (settings.isConsentPinUnlock() && settings.isPinEnabled()) {
            startActivityForResult(new Intent(this, PinCodeActivity.class).putExtra("e", true), 2);
        }
        // A VIEW intent without a URI yields null, so onCreate falls back to the extras or the
        // saved username.
        if (data == null) {
            return null;
        }
        data.toString();
        data.getLastPathSegment();
        // The user name is the link's last path segment, so a link ending in /users/someone gives
        // "someone".
        return data.getLastPathSegment();
    }

    @Override
    public final void showDmailStatus(UserProfile userProfile) {
        // The spinner is hidden and old text cleared before branching, so the error and success
        // paths both start from the same empty state.
        this.progressBar.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.contentView.setText("");
        // Stored even when null, which makes the favourites and uploads menu items return false
        // after a failed load.
        this.profile = userProfile;
        if (userProfile == null) {
            Toaster.get(this).show(getString(R.string.profile_error), true);
            this.errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        String userName = userProfile.name;
        int userAvatarId = userProfile.avatarId;
        (new SampleUrlFetchTask(this.settings, this, userAvatarId)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        TextView textView = this.contentView;
        StringBuilder sb = new StringBuilder();
        sb.append("<b>Account level</b>: ");
        sb.append(userProfile.level);
        sb.append("<br>");
        sb.append("<b>User id</b>: ");
        sb.append(userProfile.id);
        sb.append("<br>");
        sb.append("<b>Is banned?</b> ");
        sb.append(userProfile.isBanned);
        sb.append("<br>");
        sb.append("<b>Upload limit</b>: ");
        MessageUtil.appendInfo(userProfile.uploadLimit, userAvatarId, "<br><b>Avatar id</b>: ", "<br><b>Has mail?</b> ", sb);
        sb.append(userProfile.hasMail);
        sb.append("<br>");
        sb.append("<br>");
        sb.append("<b>Account created at</b> ");
        sb.append(userProfile.createdAt);
        sb.append("<br>");
        sb.append("<b>Account updated at</b> ");
        sb.append(userProfile.updatedAt);
        sb.append("<br>");
        sb.append("<b>Last login at</b> ");
        sb.append(userProfile.lastLoginAt);
        sb.append("<br>");
        sb.append("<br>");
        sb.append("<b>Favourites</b>: ");
        sb.append(userProfile.favouriteCount);
        sb.append("<br>");
        sb.append("<b>Uploads</b>: ");
        sb.append(userProfile.uploadCount);
        sb.append("<br>");
        sb.append("<b>Comments</b>: ");
        sb.append(userProfile.commentCount);
        sb.append("<br>");
        sb.append("<b>Posts updated</b>: ");
        sb.append(userProfile.postUpdateCount);
        sb.append("<br>");
        sb.append("<b>Forum posts</b>: ");
        sb.append(userProfile.forumPostCount);
        sb.append("<br>");
        sb.append("<b>Pools updated</b>: ");
        sb.append(userProfile.poolUpdateCount);
        sb.append("<br>");
        sb.append("<b>Wiki changes</b>: ");
        sb.append(userProfile.wikiUpdateCount);
        sb.append("<br>");
        sb.append("<b>Artist changes</b>: ");
        sb.append(userProfile.artistUpdateCount);
        sb.append("<br>");
        sb.append("<b>Posts flagged</b>: ");
        sb.append(userProfile.flagCount);
        sb.append("<br>");
        sb.append("<br>");
        sb.append("<b>Favourite tags</b>:");
        sb.append("<br>");
        String favouriteTags = userProfile.favouriteTags;
        // A blank or whitespace-only tag list shows as "None" instead of an empty section; the
        // blacklist and recent tags follow the same rule.
        if (favouriteTags.trim().isEmpty()) {
            favouriteTags = "None";
        }
        sb.append(favouriteTags);
        sb.append("<br>");
        sb.append("<br>");
        sb.append("<b>Blacklist</b>:");
        sb.append("<br>");
        String blacklist = userProfile.blacklist;
        if (blacklist.trim().isEmpty()) {
            blacklist = "None";
        }
        // Only the blacklist has its newlines turned into <br>, because Html.fromHtml treats raw
        // newlines as ordinary whitespace and would run the entries together.
        sb.append(blacklist.replace("\n", "<br>"));
        sb.append("<br>");
        sb.append("<br>");
        sb.append("<b>Recent tags</b>:");
        sb.append("<br>");
        String recentTags = userProfile.recentTags;
        if (recentTags.trim().isEmpty()) {
            recentTags = "None";
        }
        sb.append(recentTags);
        textView.setText(Html.fromHtml(sb.toString()));
        // The name and title now come from the fetched profile, replacing the requested name that
        // onCreate displayed.
        this.usernameView.setText(Donator.decorateName(userName));
        ActionBarHelper helper = this.actionBar;
        if (helper != null) {
            helper.setTitle(getString(R.string.profile_title, userName));
        }
        // The background image's click handler is bound to this profile and is set only after a
        // successful load.
        this.imageBackground.setOnClickListener(new ClickHandler(1, this, userProfile));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 2 is the PIN screen started by getUserFromIntent; result 23 from it closes
        // the profile without showing it.
        if (requestCode == 2 && resultCode == 23) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate and setContentView, so the layout is inflated
        // with it.
        ThemeHelper.applyTheme(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile);
        this.settings = new AppPreferences((Context) this);
        this.profile = null;
        Bundle extras = getIntent().getExtras();
        String userFromIntent = getUserFromIntent(getIntent());
        // A name from a VIEW link wins. Otherwise the "user" extra is used, and the saved username
        // only when there are no extras at all. For example, no link and no extras gives
        // settings.getUsername(), while extras without "user" give "", which then finishes the
        // activity.
        if (extras == null || userFromIntent != null) {
            this.userName = userFromIntent != null ? userFromIntent : this.settings.getUsername();
        } else {
            this.userName = extras.getString("user", "");
        }
        String user = this.userName;
        // "home" is matched case-insensitively and never loads a profile: the activity finishes
        // after opening or copying the link.
        if (user != null && user.equalsIgnoreCase("home")) {
            // Open the site in a browser, or copy the link when no browser is available
            String url = this.settings.usesE621Host() ? "https://e621.net" : "https://e926.net/users/home";
            Intent browserIntent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_BROWSER");
            browserIntent.setData(Uri.parse(url));
            // If no app resolves the browser selector, the link is copied when a clipboard service
            // is available, and the failure toast is shown either way.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            } else {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("url", url);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clip);
                }
                Toaster.get(this).show(getString(R.string.post_open_in_browser_failed), true);
            }
            finish();
        } else if (this.userName == null || this.userName.isEmpty()) {
            finish();
        } else {
            setToolbar((Toolbar) findViewById(R.id.toolbar));
            this.actionBar = getActionBarHelper();
            if (this.actionBar != null) {
                this.actionBar.setHomeButtonEnabled(true);
                String title = this.userName;
                ActionBarHelper helper = this.actionBar;
                if (helper != null) {
                    helper.setTitle(getString(R.string.profile_title, title));
                }
            }
            this.imageBackground = (ImageView) findViewById(R.id.imgBg);
            this.usernameView = (TextView) findViewById(R.id.txtUsername);
            this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
            this.errorLayout = (LinearLayout) findViewById(R.id.lLError);
            this.contentView = (TextView) findViewById(R.id.txtContent);
            this.usernameView.setText(Donator.decorateName(this.userName));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // Each colour channel is a random whole number from 10 to 34. Math.random() is below
            // 1, so the product with 25 casts to 0 through 24, and 10 is then added.
            gradientDrawable.setColor(Color.rgb(((int) (Math.random() * 25.0d)) + 10, ((int) (Math.random() * 25.0d)) + 10, ((int) (Math.random() * 25.0d)) + 10));
            c_2.b(this).c(this).p(gradientDrawable).I(this.imageBackground);
            String fetchUser = this.userName;
            // The spinner is shown and earlier content cleared before the fetch starts;
            // onViewClicked repeats these same steps for Refresh.
            this.progressBar.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);
            this.contentView.setText("");
            (new UserFetchTask(this.settings, this, fetchUser)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String user = getUserFromIntent(intent);
        // A name from the new link replaces the shown one, and its profile is fetched as Refresh
        // does.
        if (user != null) {
            this.userName = user;
            // This needs onCreate to have taken its normal branch, since usernameView is only
            // assigned there.
            this.usernameView.setText(Donator.decorateName(user));
            if (this.actionBar != null) {
                this.actionBar.setTitle(getString(R.string.profile_title, user));
            }
            // Routing through onViewClicked with the Refresh button's view makes the fetch use the
            // name just stored in userName.
            onViewClicked(findViewById(R.id.btnRefresh));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // This check comes before any profile check, so navigating up works even while no profile
        // is loaded.
        if (itemId == 16908332) {
            getNavigator().navigateUp();
            return true;
        } else if (itemId == R.id.viewFavourites) {
            // Both search actions need a loaded profile; returning false leaves the tap unhandled
            // rather than searching for a missing name.
            if (this.profile == null) {
                return false;
            }
            // Opens the main list with a tag search built from the fetched name, such as
            // "fav:someone"; uploads use the "user:" prefix instead.
            startActivity(new Intent(this, MainActivity.class).putExtra("tags", "fav:" + this.profile.name));
            return true;
        } else if (itemId != R.id.viewUploads) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            if (this.profile == null) {
                return false;
            }
            startActivity(new Intent(this, MainActivity.class).putExtra("tags", "user:" + this.profile.name));
            return true;
        }
    }

    public void onViewClicked(View view) {
        // Only the Refresh button is handled; clicks from any other view do nothing.
        if (view.getId() == R.id.btnRefresh) {
            String username = this.userName;
            this.progressBar.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);
            this.contentView.setText("");
            (new UserFetchTask(this.settings, this, username)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
