/*
 * Creates the notification channel, with a localised title and description, unless it already
 * exists. A null context or a missing NotificationManager leaves things untouched.
 */
package utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import channels.NotificationChannelFactory;

import se.fenvefen.tws.store.R;

/**
 * Before a background check for new posts starts, makes sure the notification channel its
 * notifications use exists.
 */
public final class Utils {
    private Utils() {
    }

    public static void prepare(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Returning early when the channel exists means the title and description set below apply
        // only when the channel is first created.
        if (manager == null || manager.getNotificationChannel(NotificationChannelFactory.CHANNEL_ID) != null) {
            return;
        }
        NotificationChannel channel = NotificationChannelFactory.create(context.getString(R.string.following_notification_channel_title));
        channel.setDescription(context.getString(R.string.following_notification_channel_description));
        manager.createNotificationChannel(channel);
    }
}
