// Stand-in for NotificationManagerCompat: posts notifications through the framework NotificationManager.
package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerHelper {
    public final NotificationManager manager;

    public NotificationManagerHelper(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
