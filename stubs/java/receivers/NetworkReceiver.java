// Stand-in for media3's NetworkTypeObserver receiver: on a connectivity change it has its owner re-read the network type.
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callbacks.TaskRunnable;

public final class NetworkReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public NetworkReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new TaskRunnable(12, this, context).run();
    }
}
