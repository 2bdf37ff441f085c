/*
 * Checks followed tags for new posts from a background job and notifies the user when any appear.
 * onStartJob registers the notification channel on API 26 and later, then hands the job parameters
 * to a DispatchTask on a new thread; onStopJob only sets stopRequested. checkTagForNewPosts does
 * the per-tag work: it fetches and parses the tag's listing, stores each qualifying post not yet
 * in the following-post database while holding a lock on the database holder, and posts a
 * notification that opens either the pool or a tag search.
 */
package se.fenvefen.tws.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import daostatements.DaoStatement;

import app.settings.AppPreferences;

import auth.Credential;

import channels.NotificationChannelFactory;

import com.bumptech.glide.f_2;

import storage.SeenDao;

import compat.ContextPermissions;

import entities.FollowingPostEntity;
import followingdao.Pair2;


import java.util.ArrayList;
import java.util.Collections;

import dispatch.DispatchTask;

import app.zaldetro.model.Post;

import notification.NotificationBuilder;
import notification.NotificationManagerHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.SeenPostRepository;

import query.PostIdMatcher;

import app.tasks.DatabaseHolder;

import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.data.db.following.AppFollowingPostDatabase;
import se.fenvefen.tws.store.R;

import ui.Toaster;

public class FollowingJobService extends JobService {
    public boolean stopRequested = false;

    /**
     * Returning true tells JobScheduler the job is still running after this method returns, since
     * the work continues on the thread started below.
     */
    @Override
    public final boolean onStartJob(JobParameters params) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.following_notification_channel_title);
            String description = getString(R.string.following_notification_channel_description);
            NotificationChannel channel =
                    NotificationChannelFactory.create(name);
            channel.setDescription(description);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        Thread thread = new Thread(new DispatchTask(0, this, params));
        thread.start();

        return true;
    }

    /**
     * Returning false asks the scheduler not to reschedule the stopped run.
     */
    @Override
    public final boolean onStopJob(JobParameters params) {
        stopRequested = true;
        return false;
    }

    /**
     * Returns false only when the request fails. A response without a parseable root object or
     * posts array throws JSONException to the caller, and every other path returns true, including
     * a bad pool ID. mDatabase.database must be an AppFollowingPostDatabase or the cast below
     * fails.
     */
    public final boolean checkTagForNewPosts(String tag, AppPreferences blacklistStore, boolean hideDeleted, long lastTimeChecked, boolean showTagName, DatabaseHolder mDatabase) throws JSONException {
        Credential proxyCredential = blacklistStore.getProxyConfig();
        // The hideDeleted flag picks which of the two hosts is queried; Uri.encode keeps the
        // spaces and colons of a multi-tag query inside the one parameter.
        yh.f_2 request = f_2.f((hideDeleted ? "https://e621.net" : "https://e926.net") + "/posts.json?tags=" + Uri.encode(tag));
        request.prepare();

        if (proxyCredential != null) {
            String password = (String) proxyCredential.password;
            request.basicAuth(proxyCredential.username, password);
        }

        if (blacklistStore.hasCredentials()) {
            String authHeader = blacklistStore.buildAuthHeader();
            request.connection.setHeader("Authorization", authHeader);
        }

        String responseText;
        try {
            request.setCookies(blacklistStore.getCookieMap());

            request.connection.followRedirects = true;
            // Any failure here is logged and returns false, so nothing is stored or notified for
            // this tag.
            responseText = request.build().execute();
        } catch (Exception e) {
            f_2.v(e);
            e.printStackTrace();
            return false;
        }

        JSONObject rootObject = new JSONObject(responseText);
        JSONArray postObjects = rootObject.getJSONArray("posts");

        ArrayList<Post> posts = new ArrayList<>(postObjects.length());
        for (int i = 0; i < postObjects.length(); i++) {
            try {
                // A post that fails to parse is skipped, so one bad entry does not drop the rest
                // of the listing.
                Post post = new Post(postObjects.getJSONObject(i));
                posts.add(post);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.reverse(posts);

        // Example: "fox pool:12" is a pool query because pool: follows a space, while "mypool:12"
        // is not.
        boolean pool = tag.startsWith("pool:") || tag.contains(" pool:");

        int newPosts = 0;
        for (Post post : posts) {
            // Only posts newer than the last check count; lastTimeChecked must use the same units
            // as post.createdAt.
            if (post.createdAt > lastTimeChecked) {

                // Pool posts skip the matchesSearch filter; other posts count only when
                // matchesSearch against the preferences returns false.
                if (pool || !post.matchesSearch(blacklistStore)) {
                    // The count includes posts that are already stored and whose insert is skipped
                    // below, so they are reported again on a later check with the same
                    // lastTimeChecked.
                    newPosts++;

                    // Save post in database so it can be used for tracking and stuff
                    long now = System.currentTimeMillis();
                    int postId = post.id;
                    Pair2 dao = ((AppFollowingPostDatabase) mDatabase.database).followingPostDao();
                    // The lookup and the insert share one lock on the holder, so two checks that
                    // both lock it cannot both find the post missing and insert it twice.
                    synchronized (mDatabase) {
                        // Only store the post if it is not already in the database
                        if (SeenPostRepository.run((SeenDao) dao.database, true, false, new PostIdMatcher(postId, 1)) == null) {
                            FollowingPostEntity[] entries = {new FollowingPostEntity(now, post.rawJson.toString(), tag, post.postId)};
                            SeenPostRepository.run((SeenDao) dao.database, false, true, new DaoStatement(10, dao, entries));
                        }
                    }
                }
            }
        }

        if (newPosts > 0) {
            // ---------------- Send Notification ----------------
            f_2.t("sendNotification: " + pool + ", " + showTagName + ", " + newPosts);

            String[] poolParts;
            if (pool) {
                poolParts = tag.split("pool:");
            } else {
                poolParts = null;
            }
            Intent intent;
            // Example: "fox pool:1234 rating:s" splits into "fox " and "1234 rating:s", giving ID
            // 1234; a bare "pool:" splits into fewer than two parts and falls back to the tag
            // search intent.
            if (pool && poolParts.length > 1) {
                int id;
                try {
                    id = Integer.parseInt(poolParts[1].split(" ")[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Toaster.get(this).show("Followed pools must have an integer ID! Example: \"pool:1234\"", true);
                    // For a non-integer ID such as pool:abc the user gets a toast and no
                    // notification, though the posts are already stored.
                    return true;
                }

                intent = new Intent(this, PoolActivity.class)
                        .putExtra("i", id)
                        .putExtra("noti", true)
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent = new Intent(this, MainActivity.class)
                        .putExtra("tags", tag)
                        .putExtra("noti", true)
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            int notifId;
            // Using the tag's hash as both notification ID and request code makes a later
            // notification for the same tag replace the earlier one. Other tags get their own
            // notification and PendingIntent unless the hashes collide.
            notifId = tag.hashCode();
            PendingIntent solveMorePI = PendingIntent.getActivity(this, notifId, intent, PendingIntent.FLAG_IMMUTABLE);

            String notificationText;
            if (showTagName) {
                notificationText = tag + " has " + newPosts + " new ";
            } else {
                notificationText = "A tag you follow has " + newPosts + " new ";
            }
            // Example: 1 new post ends in "1 new post!", and 3 end in "3 new posts!".
            notificationText += (newPosts == 1 ? "post" : "posts") + "!";

            f_2.t("sendNotification: before");
            NotificationBuilder mBuilder = new NotificationBuilder(this, "Following");
            mBuilder.notification.icon = R.drawable.ic_add_alert_notification;
            mBuilder.contentTitle = NotificationBuilder.limitText("New posts!");
            mBuilder.contentText = NotificationBuilder.limitText(notificationText);
            mBuilder.priority = 0;
            mBuilder.contentIntent = solveMorePI;
            mBuilder.setFlag(Notification.FLAG_AUTO_CANCEL);

            f_2.t("sendNotification: before 1");

            NotificationManagerHelper notificationManagerHelper = new NotificationManagerHelper(this);

            f_2.t("sendNotification: before notify");

            // Without the notification permission nothing is shown, yet the posts stay stored and
            // the method still returns true.
            if (ContextPermissions.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManagerHelper.notify(notifId, mBuilder.build());
                f_2.t("sendNotification: after notify");
            }
        }

        return true;
    }
}
