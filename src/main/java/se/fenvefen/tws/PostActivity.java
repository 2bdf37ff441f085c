/*
 * Shows posts in a horizontal pager, taking the list from static pending fields or loading a
 * single post by numeric id from a deep link or an intent extra. onCreate consumes and clears the
 * pending statics, checks that there is something to show, clamps the start position, builds the
 * adapter and pager, starts any background load and then any requested slideshow. fetchPost does
 * its network request on a worker thread and hands the parsed Post back through runOnUiThread.
 * Slideshow timing lives in a SlideshowConfig whose handler callback is cancelled on pause, stop
 * and finish, and restarted on resume. Moving past either end of the list finishes with result 999
 * or -999.
 */
package se.fenvefen.tws;

import android.animation.ArgbEvaluator;
import android.app.assist.AssistContent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.m0;
import androidx.lifecycle.p0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p1_2;
import androidx.viewpager2.widget.ViewPager2;

import bf.b_2;

import app.browse.PostAdapter;

import app.callbacks.InterstitialAdListener;
import app.callbacks.PostActionClickListener;
import app.callbacks.PostBackPressCallback;
import app.callbacks.PostClickListener;
import app.callbacks.PostCallback;
import app.callbacks.PostLoadTask;
import app.callbacks.PostPageChangeListener;
import app.callbacks.PostRunnable;

import com.applovin.impl.w9_2;
import com.applovin.mediation.ads.MaxInterstitialAd;

import androidx.media3.exoplayer.ExoPlayer;

import app.dispatch.DispatchTask;

import app.post.AppLifecycleObserver;
import app.post.VisibilityFlag;

import insets.InsetsListener;

import ui.DialogBuilder;
import base.BaseActivity;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import listeners.ActivityListener;


import app.zaldetro.model.Post;
import app.zaldetro.model.SlideshowConfig;

import navigation.Navigator;

import auth.Credential;

import org.json.JSONException;
import org.json.JSONObject;

import se.fenvefen.tws.store.R;

import app.settings.AppPreferences;

import app.tasks.DatabaseHolder;

import theme.ThemeHelper;

import ui.Toaster;

import zh.TextUtil;

import app.viewholder.VideoViewHolder;

import x0.d0_2;
import x0.v1_2;

import yh.d_2;
import yh.f_2;

public class PostActivity extends BaseActivity {

    public ViewPager2 pager;
    public int currentPosition = 0;
    public List posts;
    public Post currentPost;
    public List extras;
    public AppPreferences settings;
    public PostAdapter postAdapter;
    public DatabaseHolder contentHelper;
    public boolean dataSaver = false;
    public boolean focusMode = false;
    public boolean hideNavBar = false;
    public boolean hideStatusBar = false;
    public long startTime;
    public InterstitialAdListener adState;
    public SlideshowConfig slideshow;
    public boolean fromPool = false;
    public b_2 panelController;
    /**
     * Static hand-off from the launching screen. onCreate reads both fields and sets them to null,
     * so each list reaches one activity instance only; a launch that did not set them sees null.
     */
    public static AbstractList pendingPosts;
    public static List pendingExtras;
    /**
     * Both callbacks are registered on y() in onCreate. Their b(boolean) is switched by
     * startSlideshow and stopSlideshow for this one, and by setFocusMode for focusCallback.
     */
    public final PostBackPressCallback wakeLockHelper = new PostBackPressCallback(this, 0);
    public final PostBackPressCallback focusCallback = new PostBackPressCallback(this, 1);

    public final void finishWithResult(boolean moveNext) {
        // 999 when moving past the last post, -999 when moving before the first one
        int resultCode = moveNext ? 999 : -999;
        // Focus mode is reported back through the intent action "f", so the caller can tell which
        // mode the viewer was in.
        Intent result = focusMode ? new Intent("f") : new Intent();
        // The slideshow's pending callback is removed and its handler and runnable are dropped
        // before the config goes into the result intent. The caller gets only the settings, and no
        // tick is left queued after finish.
        if (this.slideshow != null) {
            if (slideshow.handler != null && slideshow.runnable != null) {
                slideshow.handler.removeCallbacks(slideshow.runnable);
            }
            slideshow.runnable = null;
            slideshow.handler = null;
            result.putExtra("slideshow", slideshow);
        }
        setResult(resultCode, result);
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A numeric id in the new intent's path is loaded on a worker thread in the same way as an
        // id found in onCreate. Non-view intents give -1 and are ignored.
        int linkId = parsePostId(intent);
        if (linkId >= 0) {
            new Thread(new PostLoadTask(this, linkId, 2)).start();
        }
    }

    public final void fetchPost(int postId, int totalAttempts) throws JSONException {
        // Each failed request calls this method again with the count raised by one, so the retries
        // run immediately on the same worker thread. A count above 5, or an activity that is
        // finishing or destroyed, ends the chain by finishing.
        if (totalAttempts > 5 || isFinishing() || isDestroyed()) {
            finish();
            return;
        }

        Credential proxy = settings.getProxyConfig();
        d_2 request;

        f_2 requestBuilder = com.bumptech.glide.f_2.f("https://e621.net/posts/" + postId + ".json");
        request = requestBuilder.a;
        requestBuilder.f();
        // The credential's first and second values are passed as the proxy settings; with no proxy
        // the builder is left as it is.
        if (proxy != null) {
            requestBuilder.e(proxy.first, (String) proxy.second);
        }
        // The authorization header is only added when credentials are stored.
        if (settings.hasCredentials()) {
            request.d("Authorization", settings.buildAuthHeader());
        }

        String response;
        try {
            requestBuilder.a(settings.getCookieMap());
            request.l = true;
            response = requestBuilder.b().g();
        } catch (Exception e) {
            e.printStackTrace();
            com.bumptech.glide.f_2.v(e);
            runOnUiThread(new m0(this, 15));
            fetchPost(postId, totalAttempts + 1);
            return;
        }

        JSONObject json = new JSONObject(response);

        Post post = new Post(json.getJSONObject("post"));
        // With data saver on, the post is marked cached before it reaches the UI thread.
        if (settings.getPrefs().getBoolean("post_data_saver", false)) {
            post.cached = true;
        }
        runOnUiThread(new PostRunnable(this, post, 0));
    }

    public final int parsePostId(Intent intent) {
        // Created here as well because onNewIntent can call this method; onCreate has already set
        // settings before its own call.
        if (settings == null) {
            settings = new AppPreferences((Context) this);
        }
        String action = intent.getAction();
        Uri data = intent.getData();

        Objects.toString(data);

        if (Intent.ACTION_VIEW.equals(action) && data != null) {

            // When both PIN settings are on, the PIN screen is started with request code 2 while
            // parsing goes on. onActivityResult finishes this activity if that screen returns 23.
            if (settings.isConsentPinUnlock() && settings.isPinAppLinkConsented()) {
                startActivityForResult(new Intent(this, PinCodeActivity.class).putExtra("e", true), 2);
            }

            List<String> seg = data.getPathSegments();
            Objects.toString(seg);
            // The first path segment that is numeric and fits in an int wins, so /posts/12345
            // gives 12345. A numeric segment too large for int throws NumberFormatException and
            // the loop tries the next segment.
            for (String s : seg) {
                if (TextUtil.isNumeric(s)) {
                    try {
                        return Integer.parseInt(s);
                    } catch (NumberFormatException ignored) {
                        // not a valid url then
                    }
                }
            }

            // Reached only for a view intent with data but no usable number; other intents return
            // -1 without a toast.
            Toaster.get(this).show("Not a valid URL", false);
        }
        return -1;
    }

    public final void applySystemUi(boolean hideNavBar, boolean hideStatusBar) {
        v1_2 controller = x0.m0.h(this.getWindow().getDecorView());
        if (controller == null) return;
        android.support.v4.media.session.a_2 ic = controller.a;
        ic.z();
        // r hides and B shows the given system bar types
        if (hideNavBar && hideStatusBar) {
            ic.r(519);
        } else if (hideNavBar) {
            ic.r(2);
            ic.B(1);
        } else if (hideStatusBar) {
            ic.r(1);
            ic.B(2);
        } else {
            ic.B(519);
        }
    }

    public final void playVideoAt(int position) {
        // Child 0 of a ViewPager2 is its internal RecyclerView. A position that is not bound yet
        // gives a null holder, and then nothing is played.
        androidx.recyclerview.widget.RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        p1_2 holder = rv == null ? null : rv.findViewHolderForAdapterPosition(position);
        Objects.toString(holder);
        // Only acts when the adapter's autoplay flag is set and the page holds a video. It clicks
        // the play image first and then calls g() on the player if the view has one.
        if (postAdapter.autoplayVideos && holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.playImage.performClick();
            k4.q_2 player = videoHolder.videoView.l;
            if (player != null) {
                player.g();
            }
        }
    }

    public final void setFocusMode(boolean focusMode) {
        PostActivity.this.focusMode = focusMode;
        focusCallback.b(focusMode);
        if (pager != null) {
            // The change is posted to the pager's queue, so it runs after work the pager already
            // has pending instead of in the middle of it.
            pager.post(new w9_2(6, this, focusMode));
        }
    }

    public final void startSlideshow(SlideshowConfig slideshowConfig) {
        // Any running slideshow is stopped first, which also shows the stopped toast and may clear
        // keep-screen-on. Both are set again below.
        this.stopSlideshow();

        if (slideshowConfig == null) return;

        final boolean focusOnStart = slideshowConfig.focusOnStart;
        wakeLockHelper.b(true);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.slideshow = slideshowConfig;

        // A Handler made with the no-argument constructor binds to the calling thread's looper, so
        // this method has to run on the main thread for the ticks to land there.
        android.os.Handler handler = new android.os.Handler();
        // Callbacks from a previous handler held by this config are removed before the handler is
        // replaced, so two tick chains never run together.
        if (slideshowConfig.handler != null && slideshowConfig.runnable != null)
            slideshowConfig.handler.removeCallbacks(slideshowConfig.runnable);
        slideshowConfig.handler = handler;
        Runnable runnable = new DispatchTask(27, this, slideshowConfig);
        if (slideshowConfig.runnable != null)
            handler.removeCallbacks(slideshowConfig.runnable);
        slideshowConfig.runnable = runnable;
        slideshowConfig.start();

        // The config's focusOnStart flag drives both adapter autoplay and focus mode.
        postAdapter.setAutoPlay(focusOnStart);
        setFocusMode(focusOnStart);
    }

    public final void stopSlideshow() {
        wakeLockHelper.b(false);
        // Keep-screen-on is cleared only when the user has not asked for it, so the preference set
        // in onCreate survives a stopped slideshow.
        if (!settings.getPrefs().getBoolean("post_keep_screen_awake", false))
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The toast and cancellation happen only when a slideshow was active; the field is cleared
        // in every case.
        if (slideshow != null) {
            Toaster.get(this).show(getString(R.string.ss_toast_stopped), false);
            if (slideshow.handler != null && slideshow.runnable != null)
                slideshow.handler.removeCallbacks(slideshow.runnable);
        }
        slideshow = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2 is the PIN screen started from a link; result 23 closes the viewer. Request
        // 254 results are handed to Navigator in full.
        if (requestCode == 2 && resultCode == 23) {
            finish();
            return;
        } else if (requestCode == 254) {
            Navigator.handleResult(data, this, settings);
            return;
        }

        // Request 3 with result 12 carries the position of a post to redraw; a missing or negative
        // pos is ignored.
        if (requestCode == 3 && resultCode == 12) {
            if (data != null) {
                int pos = data.getIntExtra("pos", -1);
                if (pos >= 0) {
                    postAdapter.notifyItemChanged(pos);
                }
            }
        }
    }

    public void onBackClicked(View v) {
        // Delegates to y().c(), the same object that focusCallback and wakeLockHelper were
        // registered on in onCreate.
        y().c();
    }

    @Override
    public final void onConfigurationChanged(
            Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int cp = currentPosition;
        if (posts != null) {
            // Jumps to a neighbour and straight back without animation so the current page is
            // rebound for the new configuration. The next page is used, or the previous one when
            // on the last: with 5 posts at position 4 the pager goes to 3 and back to 4; at
            // position 1 it goes to 2 and back to 1.
            int targetIndex = cp == posts.size() - 1 ? cp - 1 : cp + 1;
            pager.b(targetIndex, false);
            pager.b(cp, false);
            androidx.recyclerview.widget.RecyclerView rv = (RecyclerView) pager.getChildAt(0);
            p1_2 holder = rv == null ? null : rv.findViewHolderForAdapterPosition(pager.getCurrentItem());
            // When the current page has a holder, every item is refreshed with payload true.
            if (holder != null) {
                if (postAdapter.posts != null) {
                    postAdapter.notifyItemRangeChanged(0, postAdapter.posts.size(), true);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        p0_2.i.f.a(AppLifecycleObserver.get(this));

        this.y().a(this, focusCallback);
        this.y().a(this, wakeLockHelper);

        final Intent intent = this.getIntent();
        this.posts = PostActivity.pendingPosts;
        PostActivity.pendingPosts = null;
        this.extras = PostActivity.pendingExtras;
        PostActivity.pendingExtras = null;
        settings = new AppPreferences((Context) this);

        int linkId = parsePostId(this.getIntent());
        int id = (linkId >= 0) ? linkId : intent.getIntExtra("id", -1);
        fromPool = intent.getBooleanExtra("ifp", false);

        if (intent.getBooleanExtra("link", false)) {
            if (settings.isConsentPinUnlock() && settings.isPinAppLinkConsented()) {
                startActivityForResult(new Intent(this, PinCodeActivity.class).putExtra("e", true), 2);
            }
        }

        // There must be a non-empty list or a valid id. An id with no list starts with an empty
        // list that the background load fills; otherwise the activity closes at once.
        if ((this.posts != null && !this.posts.isEmpty()) || (id >= 0)) {
            if (id >= 0 && this.posts == null) {
                this.posts = new ArrayList<>();
            }
        } else {
            finish();
            return;
        }

        int confPosition = intent.getIntExtra("pos", 0);
        // Clamps the requested start page into the list: pos 7 with 3 posts becomes 2, and -4
        // becomes 0.
        if (confPosition < 0) {
            confPosition = 0;
        } else if (confPosition > this.posts.size() - 1) {
            confPosition = this.posts.size() - 1;
        }

        final Object rawSlideshow = intent.getSerializableExtra("slideshow");
        Objects.toString(rawSlideshow);
        if (rawSlideshow != null) {
            slideshow = (SlideshowConfig) rawSlideshow;
            Objects.toString(slideshow);
        }

        // The ad state starts with every flag cleared and no activity; it is attached to this
        // activity after the pager is built.
        InterstitialAdListener adListener = new InterstitialAdListener();
        adListener.activity = null;
        adListener.adShown = false;
        adListener.adRequested = false;
        adListener.loadAttempts = 0;
        adState = adListener;

        dataSaver = settings.getPrefs().getBoolean("post_data_saver", false);
        hideNavBar = settings.getPrefs().getBoolean("post_hide_nav_bar", false);
        hideStatusBar = settings.getPrefs().getBoolean("post_hide_status_bar", false);

        contentHelper = DatabaseHolder.get(this);

        // Pull-to-close removes the decor view's first child and adds it back inside a sliding
        // panel at index 0, so the panel takes its place. Both views get fixed ids, and the
        // panel's default interface is kept in panelController.
        if (settings.getPrefs().getBoolean("post_pull_to_close", true)) {
            final bf.a_2 sp = new bf.a_2();
            sp.c = 3;
            sp.a = true;
            sp.b = 0.45f;

            sp.d = new ActivityListener(this, 18);

            // wrap the window content in a panel that can be pulled to close
            final ViewGroup originalContentParent = (ViewGroup) getWindow().getDecorView();
            final View originalContent = originalContentParent.getChildAt(0);
            originalContentParent.removeViewAt(0);

            final df.c_2 slidingPanelLayout = new df.c_2(this, originalContent, sp);
            slidingPanelLayout.setId(R.id.slidable_panel);
            originalContent.setId(R.id.slidable_content);

            slidingPanelLayout.addView(originalContent);
            originalContentParent.addView(slidingPanelLayout, 0);

            final ki.b_2 pso = new ki.b_2();
            new ArgbEvaluator();
            pso.a = this;
            pso.b = sp;
            slidingPanelLayout.setOnPanelSlideListener(pso);

            this.panelController = slidingPanelLayout.getDefaultInterface();
        }

        if (settings.getPrefs().getBoolean("post_keep_screen_awake", false)) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        pager = findViewById(R.id.recyclerView);

        ImageView imgRandomPost = findViewById(R.id.imgRandomPost);

        if (intent.getBooleanExtra("rand", false)) {
            imgRandomPost.setVisibility(View.VISIBLE);

            imgRandomPost.setOnClickListener(new PostClickListener(this, 0));
        }

        ImageView backL = findViewById(R.id.btnBackL);
        ImageView backR = findViewById(R.id.btnBackR);

        // When the banner is off, the back-button layout gets an inset listener of its own instead
        // of the ad container's.
        if (!settings.getPrefs().getBoolean("ads_banner_post3", true)) {
            RelativeLayout rlbl = findViewById(R.id.buttons_back_layout);
            InsetsListener h = new InsetsListener(26);
            d0_2.k(rlbl, h);
        }

        // Location 1 puts the back button on the left and any other value puts it on the right;
        // turning the setting off hides both.
        if (settings.getPrefs().getBoolean("post_back_button", true)) {
            if (settings.getBackButtonLocation() == 1) {
                backR.setVisibility(View.GONE);
                backL.setVisibility(View.VISIBLE);
            } else {
                backL.setVisibility(View.GONE);
                backR.setVisibility(View.VISIBLE);
            }
        } else {
            backL.setVisibility(View.GONE);
            backR.setVisibility(View.GONE);
        }

        pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        pager.setOffscreenPageLimit(1);

        postAdapter = new PostAdapter(posts, this, settings, fromPool);
        pager.setAdapter(postAdapter);
        ((ArrayList) pager.c.b).add(new PostPageChangeListener(this, id));

        adState.activity = this;
        adState.visibilityFlag = new VisibilityFlag(this);
        adState.settings = settings;
        adState.container = findViewById(R.id.adContainer);
        // With banners on, a banner is loaded and adShown starts false. Otherwise the banner is
        // removed, the pager is redrawn and adShown is set true.
        if (settings.getPrefs().getBoolean("ads_banner_post3", true)) {
            adState.visibilityFlag.init();
            adState.visibilityFlag.loadBanner(adState.container, this);
            adState.adShown = false;

            d0_2.k(adState.container, new PostCallback(this, 1));
        } else {
            adState.visibilityFlag.removeBanner(adState.container);
            pager.invalidate();
            adState.adShown = true;
        }

        // The interstitial is loaded here only when its setting is on; it can only be shown from
        // onDestroy.
        if (settings.getPrefs().getBoolean("ads_interstitial3", false)) {
            adState.adRequested = true;
            adState.interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID");
            adState.interstitialAd.setListener(adState);
            adState.interstitialAd.loadAd();
        }

        if (id >= 0) {
            new Thread(new PostLoadTask(this, id, 2)).start();
        }

        // The start page is set without animation. The load for that page is posted 100 ms later
        // on the pager: type 0 when "full" is set, type 1 otherwise.
        pager.b(confPosition, false);

        if (intent.getBooleanExtra("full", false)) {
            pager.postDelayed(new PostLoadTask(this, confPosition, 0), 100);
        } else {
            pager.postDelayed(new PostLoadTask(this, confPosition, 1), 100);
        }

        startTime = System.currentTimeMillis();

        if (PostActivity.this.slideshow != null) {
            // The field is cleared before the call because startSlideshow begins with
            // stopSlideshow, which would otherwise show the stopped toast and cancel this config.
            SlideshowConfig initialSlideshow = slideshow;
            slideshow = null;
            this.startSlideshow(initialSlideshow);
        }
        applySystemUi(hideNavBar, hideStatusBar);
    }

    @Override
    public final void onDestroy() {
        if (postAdapter != null) {
            // Every non-null player the adapter holds gets N() before the activity is torn down.
            Collection<ExoPlayer> frags = postAdapter.players.values();
            for (ExoPlayer f : frags) {
                if (f != null) {
                    ((m2.f0_2) f).N();
                }
            }
        }

        if (adState != null && adState.adRequested) {
            if (adState.interstitialAd != null) {
                try {
                    // The ad is shown only when loaded and more than 120000 ms have passed since
                    // "last_ad". With the last ad at t, closing at t+90 s shows nothing and
                    // closing at t+150 s shows it. The time is written before showAd is called.
                    if (adState.interstitialAd.isReady() && adState.settings != null) {
                        long now = System.currentTimeMillis();
                        long last = adState.settings.getPrefs().getLong("last_ad", 0L);

                        // Show ad only if at least 2 minutes have passed since the last ad
                        if (now - last > 120_000L) {
                            adState.settings.getPrefsEditor().putLong("last_ad", now).apply();
                            adState.interstitialAd.showAd(adState.activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    com.bumptech.glide.f_2.v(e);
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The pager's current item is read here instead of the currentPosition field.
        int currentPosition = pager.getCurrentItem();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // On the last post, right finishes with 999; on the first post, left finishes with
                // -999. Both keys are consumed, and other keys go to the superclass.
                if (currentPosition == posts.size() - 1) { // if last post
                    finishWithResult(true);
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (currentPosition == 0) {
                    finishWithResult(false);
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onProvideAssistContent(AssistContent outContent) {
        super.onProvideAssistContent(outContent);
        // Gives the assistant the web page of the post on screen, or null before any post is
        // current.
        outContent.setWebUri(currentPost == null ? null : Uri.parse("https://e621.net/posts/" + currentPost.postId));
    }

    @Override
    public final void onPause() {
        // Only the pending tick is cancelled; the config stays in the field so onResume can start
        // it again. Video players are paused as well.
        super.onPause();
        if (PostActivity.this.slideshow != null) {
            SlideshowConfig config = PostActivity.this.slideshow;
            if (config.handler != null && config.runnable != null) {
                config.handler.removeCallbacks(config.runnable);
            }
        }
        if (postAdapter != null) {
            postAdapter.pauseAllPlayers();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PostActivity.this.slideshow != null) {
            PostActivity.this.slideshow.start();
        }
    }

    public void onTagClicked(View v) {
        // Views tagged with an Integer are tag labels: their trimmed text opens a dialog of tag
        // actions. Other text views are checked for the author and approver prefixes.
        if (v.getTag() instanceof Integer && v instanceof TextView) {
            String tag = ((TextView) v).getText().toString().trim();
            AppPreferences settings = this.settings;

            DialogBuilder dialog = new dialogs.AlertDialogBuilder(this, 0)
                    .setTitle(getString(R.string.post_tag_clicked_title_no_category, tag));
            dialog.b(R.array.post_tag_clicked, new PostActionClickListener(this, tag, settings, 3));

            dialog.g();
        } else {
            if (v instanceof TextView) {
                final String tag = ((TextView) v).getText().toString();
                if (tag.startsWith(getString(R.string.post_details_author_start)) || tag.startsWith(getString(R.string.post_details_approver_start))) {
                    // The second space-separated word of the text is used as the user name passed
                    // to the profile screen.
                    final String userName = tag.split(" ")[1].trim();
                    startActivity(new Intent(this, ProfileActivity.class).putExtra("user", userName));
                }
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The current focus mode is applied again each time the window regains focus, for example
        // after a dialog closes.
        if (hasFocus) {
            setFocusMode(focusMode);
        }
    }
}
