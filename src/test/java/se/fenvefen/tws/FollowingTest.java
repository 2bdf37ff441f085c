package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.List;

import app.settings.AppPreferences;
import se.fenvefen.tws.service.FollowingJobService;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class FollowingTest extends AppTest {
    static final long DAY = 86_400_000L;

    static SharedPreferences prefs() {
        return context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    /** Runs the job the app scheduled, as the system would: the service bound, onStartJob with its id, until jobFinished. */
    static FollowingJobService runScheduledJob() throws Exception {
        JobScheduler scheduler = context().getSystemService(JobScheduler.class);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(FollowingJobService.class.getName(), jobs.get(0).getService().getClassName());
        FollowingJobService service = Robolectric.buildService(FollowingJobService.class).create().get();
        Constructor<?> c = JobParameters.class.getDeclaredConstructors()[0];
        Object[] args = new Object[c.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = c.getParameterTypes()[i];
            args[i] = t == int.class ? 0 : t == boolean.class ? (Object) false : null;
        }
        JobParameters params = (JobParameters) c.newInstance(args);
        assertTrue(service.onStartJob(params));
        waitFor(() -> shadowOf(service).getIsJobFinished());
        return service;
    }

    @Test
    public void followedTagCheck_storesNewPostsAndNotifies() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        prefs().edit().putLong("flu", System.currentTimeMillis() - 10 * DAY).apply();
        FollowingPostActivity host = Robolectric.buildActivity(FollowingPostActivity.class).setup().get();
        new AppPreferences((Context) host).followTag(host, "ember_(starfall_saga)");
        long before = System.currentTimeMillis();
        runScheduledJob();
        assertTrue(prefs().getLong("flu", 0) >= before);
        List<Notification> shown = shadowOf(context().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("ember_(starfall_saga) has 2 new posts!", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        FollowingPostActivity a = Robolectric.buildActivity(FollowingPostActivity.class).setup().get();
        waitFor(() -> a.posts.size() == 2);
        assertEquals(a.getString(se.fenvefen.tws.store.R.string.following_post_subtitle, 2), a.titleView.getText().toString());
    }
}
