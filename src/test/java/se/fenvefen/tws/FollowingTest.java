/*
 * Exercises following of tags and pools. A tag is followed through AppPreferences, which schedules
 * a single job, and runScheduledJob runs that job's service the way the system would; the check
 * stores new posts and posts notifications. The "flu" preference holds the time of the last check,
 * so tests move it days back to decide which posts count as new. FollowingPostActivity then lists
 * the stored posts, and the remaining tests cover ordering, clearing, downloading, help, the PIN
 * lock and the banner slot.
 */
package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import dispatch.DownloadDispatcher;
import app.settings.AppPreferences;
import app.zaldetro.model.Post;
import app.zaldetro.model.TagQuery;
import se.fenvefen.tws.settings.SettingsActivity;
import se.fenvefen.tws.store.R;
import se.fenvefen.tws.service.FollowingJobService;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class FollowingTest extends AppTest {
    /**
     * Milliseconds in one day, as a long so that daysAgo * DAY is computed in long: 100 days is
     * 8,640,000,000 ms, past the int range.
     */
    static final long DAY = 86_400_000L;

    static SharedPreferences prefs() {
        return context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    /** Runs the job the app scheduled, as the system would: the service created, onStartJob, until jobFinished. */
    static FollowingJobService runScheduledJob() throws Exception {
        // Exactly one pending job naming FollowingJobService is required, so the helper fails if
        // following scheduled nothing or more than one job.
        JobScheduler scheduler = context().getSystemService(JobScheduler.class);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(FollowingJobService.class.getName(), jobs.get(0).getService().getClassName());
        FollowingJobService service = Robolectric.buildService(FollowingJobService.class).create().get();
        // The JobParameters constructor whose first parameter is an IBinder is found by
        // reflection; each argument is filled with 0 for int, false for boolean and null for
        // anything else.
        Constructor<?> c = java.util.Arrays.stream(JobParameters.class.getConstructors())
                .filter(k -> k.getParameterCount() > 0 && k.getParameterTypes()[0] == android.os.IBinder.class).findFirst().get();
        Object[] args = new Object[c.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = c.getParameterTypes()[i];
            args[i] = t == int.class ? 0 : t == boolean.class ? (Object) false : null;
        }
        JobParameters params = (JobParameters) c.newInstance(args);
        // onStartJob returning true means the work carries on after the call, so the helper then
        // waits until the service reports jobFinished.
        assertTrue(service.onStartJob(params));
        waitFor(() -> shadowOf(service).getIsJobFinished());
        return service;
    }

    /** Follows the tag as the post screen's tag menu does, with the last check the given days ago. */
    static void follow(String tag, int daysAgo) {
        // The last-check time is set first, so posts from the last daysAgo days count as new; 10
        // days puts it 864,000,000 ms before now.
        prefs().edit().putLong("flu", System.currentTimeMillis() - daysAgo * DAY).apply();
        // followTag takes an activity as host, so a screen is built only to carry the call and is
        // finished afterwards.
        FollowingPostActivity host = Robolectric.buildActivity(FollowingPostActivity.class).setup().get();
        new AppPreferences((Context) host).followTag(host, tag);
        host.finish();
    }

    static FollowingPostActivity openWithPosts(int count) {
        FollowingPostActivity a = Robolectric.buildActivity(FollowingPostActivity.class).setup().get();
        // Waits for exactly count posts with the loading bar no longer visible, since loading is
        // still running when setup returns.
        waitFor(() -> a.posts.size() == count && a.loadingBar.getVisibility() != View.VISIBLE);
        return a;
    }

    static int id(FollowingPostActivity a, int i) {
        return ((Post) a.posts.get(i)).postId;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void followedTagCheck_storesNewPostsAndNotifies() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        follow("ember_(starfall_saga)", 10);
        long before = System.currentTimeMillis();
        runScheduledJob();
        // A completed check moves the last-check time to no earlier than the moment just before
        // the job ran.
        assertTrue(prefs().getLong("flu", 0) >= before);
        List<Notification> shown = shadowOf(context().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        // The text names the tag and the count, and tapping opens MainActivity with that tag and
        // the "noti" flag set.
        assertEquals("ember_(starfall_saga) has 2 new posts!", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("ember_(starfall_saga)", tap.getStringExtra("tags"));
        assertTrue(tap.getBooleanExtra("noti", false));
        // The two posts found by the check are stored, and the screen's subtitle shows their
        // count.
        FollowingPostActivity a = openWithPosts(2);
        assertEquals(a.getString(R.string.following_post_subtitle, 2), a.titleView.getText().toString());
    }

    @Test
    public void followedTagCheck_firstRunBlacklistAndPools() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        FollowingPostActivity host = openWithPosts(0);
        AppPreferences settings = new AppPreferences((Context) host);
        settings.followTag(host, "ember_(starfall_saga)");
        runScheduledJob(); // first run: only the time is recorded
        assertTrue(prefs().getLong("flu", 0) > 0);
        // Since nothing counts as new on a first run, the list stays empty.
        assertTrue(openWithPosts(0).posts.isEmpty());
        // For the second run, armor is blacklisted and two pools are followed, one by number and
        // one by name. The last check is moved 100 days back, and following_display_tag is turned
        // off so the tag notification uses the generic wording.
        settings.saveBlacklist(TagQuery.parseQueries("armor"));
        settings.followTag(host, "pool:12");
        settings.followTag(host, "pool:pocket_critters_comic");
        prefs().edit().putLong("flu", System.currentTimeMillis() - 100 * DAY).putBoolean("following_display_tag", false).apply();
        runScheduledJob();
        List<Notification> shown = shadowOf(context().getSystemService(NotificationManager.class)).getAllNotifications();
        // One notification is for the tag and one for pool 12, which opens PoolActivity with "i"
        // set to 12; the named pool yields only a toast, because followed pools need an integer
        // ID.
        assertEquals(2, shown.size());
        assertEquals("A tag you follow has 5 new posts!", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent pool = shadowOf(shown.get(1).contentIntent).getSavedIntent();
        assertEquals(PoolActivity.class.getName(), pool.getComponent().getClassName());
        assertEquals(12, pool.getIntExtra("i", 0));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Followed pools must have an integer ID"));
        assertEquals(8, openWithPosts(8).posts.size()); // e926: safe posts only; armour skipped for the tag, not for the pool
    }

    @Test
    public void followingSwitchedOff_jobCancelledAndLogged() {
        FollowingPostActivity host = openWithPosts(0);
        new AppPreferences((Context) host).followTag(host, "fox");
        JobScheduler scheduler = context().getSystemService(JobScheduler.class);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        // Switching following_enabled off and starting MainActivity cancels the job, and the log
        // screen then shows one "Job cancelled" entry.
        prefs().edit().putBoolean("following_enabled", false).apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        waitFor(() -> log.logList.getChildCount() == 1);
        assertTrue(showsText(log.logList, "Job cancelled"));
        // Clear all empties the visible list, and a fresh LogActivity has no items either, so the
        // clearing outlasts the screen.
        shadowOf(log).clickMenuItem(R.id.clear_all);
        waitFor(() -> log.logList.getChildCount() == 0);
        LogActivity again = Robolectric.buildActivity(LogActivity.class).setup().get();
        waitFor(() -> again.adapter.getItemCount() == 0);
    }

    @Test
    public void followedPosts_oldestOrNewestFirst() throws Exception {
        prefs().edit().putString("general_change_host", "e621.net").apply(); // all ratings
        // With all ratings, a 21-day window gives three posts, shown oldest first by default: 1020
        // first and 1039 last.
        follow("ember_(starfall_saga)", 21);
        runScheduledJob();
        FollowingPostActivity a = openWithPosts(3);
        assertEquals(3, a.postsList.getChildCount());
        assertEquals(1020, id(a, 0));
        assertEquals(1039, id(a, 2));
        // Ordering by newest reverses the list and stores false under "fob".
        shadowOf(a).clickMenuItem(R.id.order_by_newest);
        waitFor(() -> id(a, 0) == 1039);
        assertEquals(1020, id(a, 2));
        assertFalse(prefs().getBoolean("fob", true));
    }

    @Test
    public void clearScrolledPastAndClearAll() throws Exception {
        follow("ember_(starfall_saga)", 100);
        runScheduledJob();
        // With one column, only the first post counts as fully scrolled past; the 100-day window
        // lists seven posts.
        prefs().edit().putInt("grid_width", 1).apply();
        FollowingPostActivity a = openWithPosts(7);
        shadowOf(a).clickMenuItem(R.id.clear_scrolled_past);
        confirm();
        waitFor(() -> a.posts.size() < 7);
        assertEquals(1003, id(a, 0)); // one column: only the first post was fully in view
        // A new screen starts at 1003 with six posts, so the clearing was stored and not only
        // shown.
        assertEquals(1003, id(openWithPosts(6), 0));
        shadowOf(a).clickMenuItem(R.id.clear_all);
        confirm();
        waitFor(() -> a.posts.isEmpty());
        assertEquals(a.getString(R.string.following_post_subtitle, 0), a.titleView.getText().toString());
        assertTrue(openWithPosts(0).posts.isEmpty());
    }

    @Test
    public void downloadSelected_savesTheChosenPost() throws Exception {
        File folder = new File(context().getFilesDir(), "saved");
        // Downloads go to a folder in the app's files directory, given as a file URI through the
        // custom folder setting.
        prefs().edit().putString("storage_custom_folder", Uri.fromFile(folder).toString()).apply();
        follow("ember_(starfall_saga)", 10);
        runScheduledJob();
        FollowingPostActivity a = openWithPosts(2);
        shadowOf(a).clickMenuItem(R.id.download_selected);
        // With nothing selected, the menu item only shows a toast; a long press on the second
        // preview selects that post.
        assertEquals("No posts selected", ShadowToast.getTextOfLatestToast());
        a.postsList.getChildAt(1).findViewById(R.id.imgPreview).performLongClick();
        shadowOf(a).clickMenuItem(R.id.download_selected);
        waitFor(() -> ShadowToast.showedToast("Downloading 1 posts"));
        // A null DownloadDispatcher.thread is taken as the end of the download; the folder then
        // holds exactly the one file, and the selection is cleared.
        waitFor(() -> DownloadDispatcher.thread == null);
        assertEquals("[kiwi_art-1039.png]", Arrays.toString(folder.list()));
        assertTrue(a.selectedPosts.isEmpty());
    }

    @Test
    public void help_opensSettings() {
        FollowingPostActivity a = openWithPosts(0);
        shadowOf(a).clickMenuItem(R.id.help);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.following_post_help), shadowOf(help).getMessage().toString());
        // The help dialog's neutral button leads to the settings screen.
        help.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinLock_fromNotificationOrLink() {
        Intent fromNotification = new Intent(context(), FollowingPostActivity.class).putExtra("noti", true);
        FollowingPostActivity plain = Robolectric.buildActivity(FollowingPostActivity.class, fromNotification).setup().get();
        // Without a PIN, nothing else is started, even when the screen is opened from a
        // notification.
        assertNull(shadowOf(plain).getNextStartedActivity());
        prefs().edit().putInt("pin", 1234).apply();
        ActivityController<FollowingPostActivity> c = Robolectric.buildActivity(FollowingPostActivity.class, fromNotification).setup();
        ShadowActivity.IntentForResult lock = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(PinCodeActivity.class.getName(), lock.intent.getComponent().getClassName());
        // With a PIN set, the lock screen is started for a result with "e" true. A new link intent
        // starts it again, and result 23 from it finishes this screen.
        assertTrue(lock.intent.getBooleanExtra("e", false));
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://e621.net/posts")));
        lock = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(PinCodeActivity.class.getName(), lock.intent.getComponent().getClassName());
        shadowOf(c.get()).receiveResult(lock.intent, 23, null);
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void bannerWithoutFill_orSwitchedOff() {
        FollowingPostActivity a = openWithPosts(0);
        FrameLayout ads = a.findViewById(R.id.adContainer);
        // The ad container holds one child while the subtitle still shows zero posts; turning both
        // banner preferences off leaves the container empty and GONE.
        assertEquals(1, ads.getChildCount());
        assertEquals(a.getString(R.string.following_post_subtitle, 0), a.titleView.getText().toString());
        prefs().edit().putBoolean("ads_banner_grid3", false).putBoolean("ads_banner_post3", false).apply();
        FrameLayout off = openWithPosts(0).findViewById(R.id.adContainer);
        assertEquals(0, off.getChildCount());
        assertEquals(View.GONE, off.getVisibility());
    }
}
