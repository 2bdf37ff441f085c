package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The "Following" notification channel that new-post notifications are posted to.
 */
public final class NotificationChannelFactory {
    public static final String CHANNEL_ID = "Following";

    private NotificationChannelFactory() {
    }

    public static NotificationChannel create(CharSequence name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
